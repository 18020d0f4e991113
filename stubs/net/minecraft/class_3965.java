// Stand-in for Minecraft's BlockHitResult (class_3965): where a player's use hit a block.
package net.minecraft;

public record class_3965(class_2338 pos) {
}
