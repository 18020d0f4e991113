// Stand-in for Minecraft's DataFixTypes (class_4284); the stand-in host upgrades no old data.
package net.minecraft;

public enum class_4284 {
    field_19212
}
