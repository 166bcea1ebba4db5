// Stand-in for Minecraft's forging menu.
package net.minecraft;

public abstract class class_4861 {
    protected class_4861(class_3917<?> menuType, int syncId, class_1661 inventory, class_3914 context) {
    }
}
