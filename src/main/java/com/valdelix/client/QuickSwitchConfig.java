/*
 * Holds the mod's settings in one shared instance, loaded from a properties file in the Fabric
 * config directory when the class is first used. Screens change its public fields directly and
 * call save to write them back, and the background renderer reads them on each frame.
 * selectedImagePath turns the two image modes into a file path, or null when no path applies.
 */
package com.valdelix.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class QuickSwitchConfig {
    public enum BackgroundMode {
        TRANSPARENT,
        BLOCK,
        WALLPAPER,
        CUSTOM_IMAGE;

        /**
         * Cycles in declaration order and wraps around: CUSTOM_IMAGE is ordinal 3, and (3 + 1) % 4
         * = 0 gives TRANSPARENT.
         */
        public BackgroundMode next() {
            BackgroundMode[] modes = values();
            return modes[(this.ordinal() + 1) % modes.length];
        }

        public String displayName() {
            return switch (this) {
                case TRANSPARENT -> "Transparent";
                case BLOCK -> "Block";
                case WALLPAPER -> "Wallpaper";
                case CUSTOM_IMAGE -> "Custom picture";
            };
        }
    }

    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("quick-switch.properties");
    /**
     * Declared after FILE, so FILE is already set when the constructor calls load.
     */
    private static final QuickSwitchConfig INSTANCE = new QuickSwitchConfig();

    public BackgroundMode backgroundMode = BackgroundMode.TRANSPARENT;
    public String blockTexture = "minecraft:deepslate";
    public String customImagePath = "";
    public boolean trafficLight = true;
    public int blockScale = 16;

    private QuickSwitchConfig() {
        this.load();
    }

    public static QuickSwitchConfig get() {
        return INSTANCE;
    }

    /**
     * Looks for the Windows wallpaper file under APPDATA. It returns null when the variable is
     * missing or blank, or when that file does not exist.
     */
    public Path wallpaperPath() {
        String appData = System.getenv("APPDATA");
        if (appData == null || appData.isBlank()) {
            return null;
        }

        Path wallpaper = Path.of(appData, "Microsoft", "Windows", "Themes", "TranscodedWallpaper");
        return Files.isRegularFile(wallpaper) ? wallpaper : null;
    }

    public Path selectedImagePath() {
        return switch (this.backgroundMode) {
            case WALLPAPER -> this.wallpaperPath();
            case CUSTOM_IMAGE -> this.customImagePath.isBlank() ? null : Path.of(this.customImagePath);
            default -> null;
        };
    }

    public void load() {
        // Without a file, the field defaults stay in place.
        if (!Files.isRegularFile(FILE)) {
            return;
        }

        Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(FILE)) {
            properties.load(input);
            // Mode names are matched regardless of case by upper-casing them, and an unknown name
            // throws IllegalArgumentException. Fields are read in order, so a failure keeps
            // whatever was read before it. For example, a bad blockScale leaves the new mode,
            // texture, path and flag set, and the catch then resets only the mode to TRANSPARENT.
            this.backgroundMode = BackgroundMode.valueOf(properties.getProperty("background", this.backgroundMode.name()).toUpperCase(Locale.ROOT));
            this.blockTexture = properties.getProperty("blockTexture", this.blockTexture);
            this.customImagePath = properties.getProperty("customImagePath", this.customImagePath);
            this.trafficLight = Boolean.parseBoolean(properties.getProperty("trafficLight", Boolean.toString(this.trafficLight)));
            // A missing key gives 16. A non-numeric value throws NumberFormatException, which is
            // an IllegalArgumentException and is handled by the catch below.
            this.blockScale = Math.clamp(Integer.parseInt(properties.getProperty("blockScale", "16")), 8, 64);
        } catch (IOException | IllegalArgumentException ignored) {
            this.backgroundMode = BackgroundMode.TRANSPARENT;
        }
    }

    public void save() {
        Properties properties = new Properties();
        properties.setProperty("background", this.backgroundMode.name());
        properties.setProperty("blockTexture", this.blockTexture);
        properties.setProperty("customImagePath", this.customImagePath);
        properties.setProperty("trafficLight", Boolean.toString(this.trafficLight));
        properties.setProperty("blockScale", Integer.toString(this.blockScale));
        try {
            // Creates the config directory first, in case it does not exist yet.
            Files.createDirectories(FILE.getParent());
            try (OutputStream output = Files.newOutputStream(FILE)) {
                properties.store(output, "Quick Switch settings");
            }
        } catch (IOException ignored) {
            // Write failures are ignored; the settings stay in memory only.
        }
    }
}
