/*
 * Entry point run once at mod load; it registers Config under MOD_ID so the static settings are
 * loaded before either mixin reads them.
 */
package ing.slonk.somewhatmending;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SomewhatMending implements ModInitializer {
	public static final String MOD_ID = "somewhat-mending";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		Config.init(MOD_ID, Config.class);
		LOGGER.info("hi log dweller");
	}
}
