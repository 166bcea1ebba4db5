// Stand-in for Fabric Loader's start: only calls the main entrypoints in fabric.mod.json.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;

public class KnotServer {
    /**
     * Unlike Fabric Loader, this ignores args, applies no mixins and starts no server.
     */
    public static void main(String[] args) throws Exception {
        String modJson = new String(KnotServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), "UTF-8");
        for (JsonElement entrypoint : JsonParser.parseString(modJson).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
    }
}
