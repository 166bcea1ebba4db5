/*
 * Rewrites the cost value of class_1706 when the first input item carries a class_1899 enchantment
 * and the repair consumed exactly operationCount material items. The injection runs right after
 * the sixth method_17404 call in method_24928, so its own method_17404 call overwrites that value.
 * Config.mode selects the formula, and the result is clamped before it is written.
 */
package ing.slonk.somewhatmending.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import ing.slonk.somewhatmending.Config;
import ing.slonk.somewhatmending.SomewhatMending;

import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1899;
import net.minecraft.class_3532;
import net.minecraft.class_3914;
import net.minecraft.class_3915;
import net.minecraft.class_3917;
import net.minecraft.class_4861;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public abstract class AnvilMenuMixin extends class_4861 {
    @Shadow
    @Final
    private class_3915 field_7770;

    @Shadow private int field_7776;

    @Shadow @Final
    private static Logger field_7771;

    public AnvilMenuMixin(@Nullable class_3917<?> menuType, int containerId, class_1661 inventory, class_3914 containerLevelAccess) {
        super(menuType, containerId, inventory, containerLevelAccess);
    }

    /**
     * The captured locals are the first and third class_1799 locals and the first int local of
     * method_24928, selected by ordinal.
     */
    @Inject(method = "method_24928", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3915;method_17404(I)V", ordinal = 5, shift = At.Shift.AFTER))
    private void calculateCost(CallbackInfo ci, @Local(ordinal = 0) class_1799 first, @Local(ordinal = 2) class_1799 second, @Local(ordinal = 0) int operationCount) {
        // When the buff is off, the value set by method_24928 is left as it was.
        if (!Config.doAnvilRepairBuff) return;

        SomewhatMending.LOGGER.debug(" first {}", first);
        SomewhatMending.LOGGER.debug("second {}", second);
        SomewhatMending.LOGGER.debug("repairItemCountCost {}, operationCount {}", this.field_7776, operationCount);

        // This is true when any entry in first's enchantment map has a class_1899 key with a level
        // above zero.
        boolean hasMending = class_1890.method_8222(first).entrySet().stream().anyMatch(x -> (x.getKey() instanceof class_1899 && x.getValue() > 0));

        SomewhatMending.LOGGER.debug("hasMending: {}", hasMending);

        // Only repairs that consumed exactly the material items count as a repair
        if (this.field_7776 == operationCount && hasMending) {
            SomewhatMending.LOGGER.debug("applying mending buff");

            // Except CONSTANT, each branch adds the two method_7928 values to operationCount as
            // longs, so the sum cannot overflow int. Worked MULTIPLY example: a sum of 10 with
            // mulValue 0.5 gives round(5.0), which is 5.
            long newTotal = switch (Config.mode) {
                // This branch reads method_7928 from the stack returned by first's
                // method_7909().method_7854(), not from first itself.
                case DEFAULT -> (long) first.method_7909().method_7854().method_7928() + second.method_7928() + operationCount;
                // The sum is clamped to [0, Integer.MAX_VALUE] before the int cast, so the cast
                // cannot wrap around to a negative value.
                case LOG2 -> class_3532.method_15342((int) class_3532.method_15363((long) first.method_7928() + second.method_7928() + operationCount, 0.0F, Integer.MAX_VALUE));
                case MULTIPLY -> Math.round(((long) first.method_7928() + second.method_7928() + operationCount) * Config.mulValue);
                case SUBTRACT -> (long) first.method_7928() + second.method_7928() + operationCount - Config.subValue;
                case CONSTANT -> Config.constValue;
            };

            // The floor is 1 in every mode except CONSTANT, where 0 is allowed. Worked example:
            // SUBTRACT with a sum of 2 and subValue 5 gives -3, which is clamped to 1.
            this.field_7770.method_17404((int) class_3532.method_15363(newTotal, Config.mode == Config.Mode.CONSTANT ? 0.0F : 1.0F, Integer.MAX_VALUE));
        }
    }
}
