// Stand-in for Minecraft's experience orb.
package net.minecraft;

public class class_1303 {
}
