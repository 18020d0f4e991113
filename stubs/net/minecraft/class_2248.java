// Stand-in for Minecraft's Block (class_2248).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
    }

    /**
     * The block item registered for this block, or null when there is none.
     */
    @Override
    public class_1792 method_8389() {
        return class_7923.field_41178.values().stream()
                .filter(item -> item instanceof class_1747 blockItem && blockItem.getBlock() == this)
                .findFirst().orElse(null);
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }
}
