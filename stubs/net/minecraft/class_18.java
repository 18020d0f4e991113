// Stand-in for Minecraft's PersistentState (class_18): saved data, written when marked dirty.
package net.minecraft;

public abstract class class_18 {
    boolean dirty;

    public void method_80() {
        dirty = true;
    }
}
