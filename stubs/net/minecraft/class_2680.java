// Stand-in for Minecraft's BlockState (class_2680): a block with no properties.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public class_2248 getBlock() {
        return block;
    }
}
