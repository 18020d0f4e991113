// Stand-in for Minecraft's ServerWorld (class_3218): a level of the server, with its own saved
// data, and the particles spawned in it kept as their positions.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_26 persistentStates;
    private final List<class_243> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension, Path dataFolder) {
        super(server, dimension);
        this.persistentStates = new class_26(dataFolder);
    }

    public List<class_3222> method_18456() {
        return method_8503().method_3760().method_14571().stream().filter(player -> player.method_51469() == this).toList();
    }

    public void method_14199(class_2394 particle, boolean force, boolean important, double x, double y, double z,
            int count, double dx, double dy, double dz, double speed) {
        particles.add(new class_243(x, y, z));
    }

    public class_26 method_17983() {
        return persistentStates;
    }

    /**
     * Puts the state at pos; when the block changes, the old block's method_66388 is called.
     */
    public void setBlockState(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            old.getBlock().method_66388(old, this, pos, false);
        }
    }

    public void breakBlock(class_2338 pos) {
        setBlockState(pos, AIR);
    }

    public List<class_243> particles() {
        return particles;
    }
}
