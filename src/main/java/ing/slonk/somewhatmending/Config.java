/*
 * Holds the mod's settings as static fields that MidnightConfig fills in and lets the user edit,
 * grouped into a main and an anvil category. The anvil mixin reads mode to choose a cost formula,
 * and reads the one numeric value that applies to that mode.
 */
package ing.slonk.somewhatmending;

import eu.midnightdust.lib.config.MidnightConfig;

public class Config extends MidnightConfig {
    @Entry(category = "main")
    public static boolean blockXpRepair = true;

    @Entry(category = "main")
    public static boolean doAnvilRepairBuff = true;

    @Entry(category = "anvil")
    public static Mode mode = Mode.LOG2;

    /**
     * Each numeric entry is shown only while mode equals the value named in its Condition, so at
     * most one of them is editable at a time.
     */
    @Entry(min=1.25e-6, max=1.0, category = "anvil")
    @Condition(requiredOption = "mode", requiredValue = "MULTIPLY")
    public static double mulValue = 0;

    @Entry(min=0, max=Integer.MAX_VALUE, category = "anvil")
    @Condition(requiredOption = "mode", requiredValue = "SUBTRACT")
    public static int subValue = 0;

    @Entry(min=0, max=Integer.MAX_VALUE, category = "anvil")
    @Condition(requiredOption = "mode", requiredValue = "CONSTANT")
    public static int constValue = 0;

    public enum Mode {
        LOG2,
        DEFAULT,
        MULTIPLY,
        SUBTRACT,
        CONSTANT;
    }
}
