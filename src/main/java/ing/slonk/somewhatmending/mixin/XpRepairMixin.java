/*
 * Cancels method_35051 of class_1303 at its head when blockXpRepair is set, returning the full
 * amount so that none of it is spent on repair.
 */
package ing.slonk.somewhatmending.mixin;

import ing.slonk.somewhatmending.Config;

import net.minecraft.class_1303;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1303.class)
public class XpRepairMixin {
    @Inject(at = @At("HEAD"), method = "method_35051", cancellable = true)
    private void repairPlayerItems(class_1657 player, int amount, CallbackInfoReturnable<Integer> info) {
        if (!Config.blockXpRepair) return;
        // The caller receives amount unchanged, as if no experience had been used. This happens
        // before any of the method's own code runs.
        info.setReturnValue(amount);
        info.cancel();
    }
}
