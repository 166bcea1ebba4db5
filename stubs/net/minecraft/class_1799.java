// Stand-in for Minecraft's item stack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    private final class_1792 item;
    private final int repairCost;
    final Map<class_1887, Integer> enchantments = new HashMap<>();

    /**
     * The second argument is the repair cost, not Minecraft's stack count.
     */
    public class_1799(class_1792 item, int repairCost) {
        this.item = item;
        this.repairCost = repairCost;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7928() {
        return repairCost;
    }

    public void method_7978(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
    }
}
