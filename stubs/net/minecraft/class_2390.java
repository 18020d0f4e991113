// Stand-in for Minecraft's DustParticleEffect (class_2390): dust of one colour and size.
package net.minecraft;

public record class_2390(int color, float scale) implements class_2394 {
}
