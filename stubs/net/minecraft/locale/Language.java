// Stand-in for the game: its own texts and each mod's assets/MODID/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.MixinHost;

public final class Language {
    private static final Language INSTANCE = new Language();
    /**
     * Only this one game text is built in, while the game's Language holds all of its own texts.
     */
    private final Map<String, String> texts = new HashMap<>(Map.of("gui.done", "Done"));

    private Language() {
        for (JsonObject mod : MixinHost.mods()) {
            String file = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
            try (InputStream in = Language.class.getClassLoader().getResourceAsStream(file)) {
                if (in != null) {
                    new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
