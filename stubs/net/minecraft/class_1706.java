// Stand-in for Minecraft's anvil menu.
package net.minecraft;

public class class_1706 extends class_4861 {
    public class_1706(class_3917<?> menuType, int syncId, class_1661 inventory, class_3914 context) {
        super(menuType, syncId, inventory, context);
    }
}
