// Stand-in for Minecraft's math helper.
package net.minecraft;

public class class_3532 {
    public static int method_15342(int value) {
        return value <= 1 ? 0 : 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
