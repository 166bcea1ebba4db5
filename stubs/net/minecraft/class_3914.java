// Stand-in for Minecraft's menu context.
package net.minecraft;

public interface class_3914 {
}
