/*
 * Tests the mod's settings loading and its two mixin handlers, calling the handlers' private
 * methods through reflection. The first test writes a settings file and runs the server start so
 * the main entrypoints run, then checks Config and the rewritten file. The handler tests set
 * static Config fields first, and levelCost returns what the handler left in a level cost that
 * began at 99.
 */
package ing.slonk.somewhatmending;

import ing.slonk.somewhatmending.mixin.AnvilMenuMixin;
import ing.slonk.somewhatmending.mixin.XpRepairMixin;

import net.fabricmc.loader.impl.launch.knot.KnotServer;
import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// The mixin tests do Mixin's part: they call the handler as its target would.
class SomewhatMendingTest {
    @Test
    void startLoadsTheEditedSettingsAndWritesTheRestBack() throws Exception {
        // The path is relative to the working directory, and the stub loader reads
        // config/<modid>.json, so this name must match the mod id given to init.
        Path path = Files.createDirectories(Path.of("config")).resolve("somewhat-mending.json");
        Files.writeString(path, "{\"blockXpRepair\": false, \"mode\": \"SUBTRACT\", \"subValue\": 5}");
        KnotServer.main(new String[0]);
        assertEquals(false, Config.blockXpRepair);
        assertEquals(Config.Mode.SUBTRACT, Config.mode);
        assertEquals(5, Config.subValue);
        // Gson writes compact JSON, so this finds constValue, a key absent from the input, written
        // back with its default of 0.
        assertTrue(Files.readString(path).contains("\"constValue\":0"));
    }

    @Test
    void blockXpRepairKeepsTheWholeAmountOnlyWhenOn() throws Exception {
        Method handler = XpRepairMixin.class.getDeclaredMethod("repairPlayerItems", class_1657.class, int.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        for (boolean block : new boolean[] {true, false}) {
            Config.blockXpRepair = block;
            // The callback is cancellable, since setting a return value on a non-cancellable
            // callback throws.
            CallbackInfoReturnable<Integer> info = new CallbackInfoReturnable<>("method_35051", true);
            handler.invoke(new XpRepairMixin(), new class_1657(), 7, info);
            // An unset return value reads as null, so null means the handler set nothing.
            assertEquals(block ? 7 : null, info.getReturnValue());
        }
    }

    // The game set 99; repair costs 30 and 1, 3 operations.
    private static int levelCost(class_1887 enchantment, int level, int itemsUsed) throws Exception {
        class_1799 first = new class_1799(new class_1792(), 30);
        first.method_7978(enchantment, level);
        // The empty body makes an anonymous subclass, which is needed if the mixin class is
        // abstract; the stub menu constructors ignore the null arguments.
        AnvilMenuMixin menu = new AnvilMenuMixin(null, 0, null, null) {};
        class_3915 levelCost = new class_3915();
        levelCost.method_17404(99);
        // The handler reads its menu inputs from these private fields, so they are set by
        // reflection: the cost property holds 99 and field_7776 gets itemsUsed.
        Field field = AnvilMenuMixin.class.getDeclaredField("field_7770");
        field.setAccessible(true);
        field.set(menu, levelCost);
        field = AnvilMenuMixin.class.getDeclaredField("field_7776");
        field.setAccessible(true);
        field.set(menu, itemsUsed);
        Method handler = AnvilMenuMixin.class.getDeclaredMethod("calculateCost", CallbackInfo.class, class_1799.class, class_1799.class, int.class);
        handler.setAccessible(true);
        handler.invoke(menu, new CallbackInfo("method_24928", false), first, new class_1799(new class_1792(), 1), 3);
        return levelCost.method_17407();
    }

    @Test
    void eachModeSetsTheCostOfAMendingMaterialRepair() throws Exception {
        Config.doAnvilRepairBuff = true;
        Config.mulValue = 0.5;
        Config.subValue = 40;
        // The array is read by ordinal, so its order must follow Config.Mode's declaration order.
        int[] expected = {6, 4, 17, 1, 0}; // LOG2, DEFAULT, MULTIPLY, SUBTRACT, CONSTANT
        for (Config.Mode mode : Config.Mode.values()) {
            Config.mode = mode;
            assertEquals(expected[mode.ordinal()], levelCost(new class_1899(), 1, 3), mode.name());
        }
    }

    @Test
    void gameCostStaysWithoutMendingOrWhenCombiningOrWhenBuffOff() throws Exception {
        Config.doAnvilRepairBuff = true;
        // Each case changes one input of the buffed Mending repair: a plain enchantment, then
        // Mending level 0, then field_7776 of 2 instead of 3, then the buff switched off.
        assertEquals(99, levelCost(new class_1887(), 1, 3));
        assertEquals(99, levelCost(new class_1899(), 0, 3));
        assertEquals(99, levelCost(new class_1899(), 1, 2));
        Config.doAnvilRepairBuff = false;
        assertEquals(99, levelCost(new class_1899(), 1, 3));
    }
}
