// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): it keeps, in order, the packets
// sent to its player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_3244 {
    public final class_3222 field_14140;
    private final List<class_2596> sent = new ArrayList<>();

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public void method_14364(class_2596 packet) {
        sent.add(packet);
    }

    public List<class_2596> sentPackets() {
        return sent;
    }
}
