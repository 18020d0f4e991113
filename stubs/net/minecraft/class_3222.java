// Stand-in for Minecraft's ServerPlayerEntity (class_3222): where a player is and how it moves, and
// the host's part of a player placing and using blocks. No physics: the host tick moves the player
// by its velocity.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    public boolean field_6037;
    private final UUID uuid = UUID.randomUUID();
    private class_3218 level;
    private class_243 pos;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean noGravity;
    private double fallDistance;

    public class_3222(class_3218 level, class_243 pos) {
        this.level = level;
        this.pos = pos;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_3218 method_51469() {
        return level;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public class_243 method_73189() {
        return pos;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public boolean method_48105(class_3218 level, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        this.level = level;
        this.pos = new class_243(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void method_38785() {
        fallDistance = 0.0;
    }

    public double fallDistance() {
        return fallDistance;
    }

    /**
     * The game client's part of a tick: the player moves by its velocity, and moving down adds to
     * the fall distance.
     */
    public void moveByVelocity() {
        pos = pos.method_1019(velocity);
        fallDistance = Math.max(0.0, fallDistance - velocity.field_1351);
    }

    /**
     * Puts the block's default state at pos in this player's level, then calls its method_9567
     * with this player as placer and a stack of its item.
     */
    public void placeBlock(class_2248 block, class_2338 pos) {
        level.setBlockState(pos, block.getDefaultState());
        block.method_9567(level, pos, block.getDefaultState(), this, new class_1799(block.method_8389()));
    }

    public class_1269 useBlock(class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        return state.getBlock().method_55766(state, level, pos, this, new class_3965(pos));
    }
}
