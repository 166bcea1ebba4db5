// Stand-in for Minecraft's Mending enchantment.
package net.minecraft;

public class class_1899 extends class_1887 {
}
