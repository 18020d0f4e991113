// Stand-in for Minecraft's GameMessageS2CPacket (class_7439): a chat message, or an action-bar one
// when overlay is set.
package net.minecraft;

public record class_7439(class_2561 content, boolean overlay) implements class_2596 {
}
