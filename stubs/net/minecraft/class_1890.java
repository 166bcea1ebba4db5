// Stand-in for Minecraft's enchantment helper.
package net.minecraft;

import java.util.Map;

public class class_1890 {
    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        return stack.enchantments;
    }
}
