// Stand-in for Minecraft's ItemGroup (class_1761), a creative tab: the host builds a tab's entries
// by firing Fabric's modifyEntriesEvent for it.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class class_1761 {
    private class_1761() {
    }

    public static List<class_1935> entriesOf(class_5321<class_1761> tab) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
        return entries.entries();
    }
}
