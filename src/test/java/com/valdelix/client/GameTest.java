/*
 * Gives every client test a shared game and config singleton and resets both before each test. It
 * also offers helpers that drive the current screen by label, by click point or by Escape, and
 * that write one-pixel PNG files. All tests share the same static game, so any state a test leaves
 * behind must be undone in resetGame.
 */
package com.valdelix.client;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.BeforeEach;

/** Each test runs in the stand-in game, started as the loader starts it, with a clean game folder. */
abstract class GameTest {
    static final Minecraft MC = Minecraft.getInstance();
    static final QuickSwitchConfig CONFIG = QuickSwitchConfig.get();

    @BeforeEach
    void resetGame() throws IOException {
        // Drops any world or server connection that a previous test left open.
        MC.disconnect(null, false);
        for (String name : List.of("servers.txt", "config", "saves", "appdata")) {
            if (Files.exists(Path.of(name))) {
                try (Stream<Path> files = Files.walk(Path.of(name))) {
                    // Reverse order lists children before their folders, so each folder is already
                    // empty when Files.delete reaches it. Files.walk also includes the root
                    // itself, so the folder is removed too.
                    for (Path file : files.sorted(Comparator.reverseOrder()).toList()) {
                        Files.delete(file);
                    }
                }
            }
        }
        // The config fields are reset by hand, because the deleted properties file is not read
        // again here.
        CONFIG.backgroundMode = QuickSwitchConfig.BackgroundMode.TRANSPARENT;
        CONFIG.blockTexture = "minecraft:deepslate";
        CONFIG.customImagePath = "";
        CONFIG.trafficLight = true;
        CONFIG.blockScale = 16;
        QuickSwitchBackgroundRenderer.reloadImage();
    }

    static PauseScreen openPauseMenu() {
        PauseScreen pause = new PauseScreen(true);
        MC.setScreen(pause);
        return pause;
    }

    /** The current screen's widget whose label starts with the text. */
    static AbstractWidget widget(String label) {
        // The first match in widget order wins. The result is null when no label matches, and
        // press turns that null into a test failure.
        return MC.screen.widgets.stream().filter(widget -> widget.getMessage().getString().startsWith(label)).findFirst().orElse(null);
    }

    static void press(String label) {
        AbstractWidget widget = widget(label);
        assertNotNull(widget, label);
        // Clicks 2 pixels inside the widget's top-left corner, which lands on the widget whatever
        // its size.
        click(widget.getX() + 2, widget.getY() + 2, false);
    }

    static void click(int x, int y, boolean doubleClick) {
        MC.screen.mouseClicked(new MouseButtonEvent(x, y, 0), doubleClick);
    }

    static void escape() {
        // 256 is the GLFW key code for Escape.
        MC.screen.keyPressed(new KeyEvent(256, 0, 0));
    }

    /**
     * Writes a 1x1 PNG in the given RGB colour, creating any parent folders, and returns the
     * file's absolute path.
     */
    static Path image(String name, int color) throws IOException {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, color);
        Path file = Path.of(name).toAbsolutePath();
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
        return file;
    }
}
