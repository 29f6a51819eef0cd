/*
 * Tests the settings screen, the block picker, the saved config file and the background renderer.
 * The settings screen is reached through the pause menu, then Switch Server, then Settings.
 * Widgets are then found by label prefix, and picker cells by their 22-pixel width. Backgrounds
 * are painted onto a 320 by 240 canvas and compared pixel by pixel. Saved values are checked by
 * changing the config fields and reloading the properties file, so a value only passes if it was
 * really written.
 */
package com.valdelix.client;

import static com.valdelix.client.QuickSwitchConfig.BackgroundMode.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class SettingsJobsTest extends GameTest {
    /**
     * The file the config saves to and loads from. It sits under the config folder that resetGame
     * deletes.
     */
    private static final Path FILE = Path.of("config", "quick-switch.properties");

    private static void openSettings() {
        openPauseMenu();
        press("Switch Server");
        press("Settings");
    }

    private static List<String> cells() {
        // Picker cells are picked out by their 22-pixel width, and each cell's label is its block
        // id.
        return MC.screen.widgets.stream().filter(cell -> cell.getWidth() == 22).map(cell -> cell.getMessage().getString()).toList();
    }

    private static BufferedImage paint() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        QuickSwitchBackgroundRenderer.render(graphics, 320, 240);
        return graphics.image;
    }

    private static int[] pixels(BufferedImage image) {
        // Reads all 76800 pixels (320 by 240) row by row; the scan size 320 matches the width.
        return image.getRGB(0, 0, 320, 240, null, 0, 320);
    }

    @Test
    void settingsCycleTakeADroppedPictureAndSave() throws IOException {
        openSettings();
        // Each press moves the mode one step. The four labels therefore show the whole cycle,
        // starting after the reset value Transparent and ending back on it.
        for (String mode : List.of("Block", "Wallpaper", "Custom picture", "Transparent")) {
            press("Background:");
            assertNotNull(widget("Background: " + mode));
        }
        // Starting from the reset size 16, the sizes step through 24, 32, 48 and 64, then wrap to
        // 8 and 12.
        for (int size : new int[] {24, 32, 48, 64, 8, 12}) {
            press("Background block size");
            assertNotNull(widget("Background block size: " + size + " px"));
        }
        // 20 is not one of the steps. The next press gives 8, not the next larger step 24.
        CONFIG.blockScale = 20;
        press("Background block size");
        assertEquals(8, CONFIG.blockScale);
        press("Traffic-light");
        assertNotNull(widget("Traffic-light status: Off"));
        Path picture = image("appdata/pic.png", 0xFF0000);
        // An empty drop and a dropped folder are both ignored, so the mode stays Transparent.
        MC.screen.onFilesDrop(List.of());
        MC.screen.onFilesDrop(List.of(picture.getParent()));
        assertEquals(TRANSPARENT, CONFIG.backgroundMode);
        // Dropping the PNG file itself is what selects it as the custom picture.
        MC.screen.onFilesDrop(List.of(picture));
        assertTrue(MC.renderFrame(0, 0).texts.contains("Selected: pic.png"));
        // Done returns to the switch-server screen the settings were opened from. The load below
        // shows that it also saved.
        press("Done");
        assertInstanceOf(QuickSwitchServerScreen.class, MC.screen);
        // These fields are first set away from the saved values, so equality after load proves the
        // values came from the file.
        CONFIG.backgroundMode = BLOCK;
        CONFIG.customImagePath = "";
        CONFIG.trafficLight = true;
        CONFIG.load();
        // The saved file holds CUSTOM_IMAGE from the drop, size 8 from the last press, and the
        // traffic light switched off.
        assertEquals(List.of(CUSTOM_IMAGE, picture.toString(), 8, false),
                List.of(CONFIG.backgroundMode, CONFIG.customImagePath, CONFIG.blockScale, CONFIG.trafficLight));
    }

    @Test
    void loadClampsTheScaleAndStopsAtABadValue() throws IOException {
        Files.createDirectories(FILE.getParent());
        // 500 is above the largest size and is clamped to 64. In the next file, 2 is below the
        // smallest size and becomes 8.
        Files.writeString(FILE, "background=wallpaper\nblockScale=500\n");
        CONFIG.load();
        assertEquals(List.of(WALLPAPER, 64), List.of(CONFIG.backgroundMode, CONFIG.blockScale));
        Files.writeString(FILE, "blockScale=2\n");
        CONFIG.load();
        assertEquals(8, CONFIG.blockScale);
        // An upper-case BLOCK is not read as block mode, so the mode ends as Transparent. The
        // stone texture and trafficLight=false are still loaded, and the unreadable blockScale
        // leaves the size at 8.
        Files.writeString(FILE, "background=BLOCK\nblockTexture=minecraft:stone\ntrafficLight=false\nblockScale=big\n");
        CONFIG.load();
        assertEquals(List.of(TRANSPARENT, "minecraft:stone", false, 8),
                List.of(CONFIG.backgroundMode, CONFIG.blockTexture, CONFIG.trafficLight, CONFIG.blockScale));
    }

    @Test
    void blockPickerPagesThenStoresTheClickedBlock() throws IOException {
        openSettings();
        press("Select a Block");
        // Initialising at 120 by 140 shrinks the grid so that the block list fills exactly two
        // pages.
        MC.screen.init(120, 140);
        List<String> ids = new ArrayList<>(cells());
        assertTrue(MC.renderFrame(0, 0).texts.contains("Page 1 of 2"));
        assertFalse(widget("Previous").active);
        press("Next");
        ids.addAll(cells());
        assertTrue(MC.renderFrame(0, 0).texts.contains("Page 2 of 2"));
        assertFalse(widget("Next").active);
        assertEquals(BlockPickerScreen.MISSING_TEXTURE, ids.getFirst());
        assertEquals(ids.subList(1, ids.size()).stream().sorted().toList(), ids.subList(1, ids.size()));
        // The count equals the registry's block count even though air is absent. This shows the
        // missing-texture cell takes air's place in the total.
        assertEquals(BuiltInRegistries.BLOCK.stream().count(), ids.size());
        assertFalse(ids.contains("minecraft:air"));
        AbstractWidget stone = widget("minecraft:stone");
        // Rendering with the mouse over a cell adds that cell's block id to the drawn text.
        assertTrue(MC.renderFrame(stone.getX() + 5, stone.getY() + 5).texts.contains("minecraft:stone"));
        // A click stores the block, switches to block mode, saves the file and returns to the
        // settings screen.
        click(stone.getX() + 5, stone.getY() + 5, false);
        assertInstanceOf(QuickSwitchSettingsScreen.class, MC.screen);
        assertEquals(BLOCK, CONFIG.backgroundMode);
        // java.util.Properties escapes colons when it stores a file, hence minecraft\:stone.
        assertTrue(Files.readString(FILE).contains("blockTexture=minecraft\\:stone"));
    }

    @Test
    void backgroundsPaintEachMode() throws IOException {
        // Transparent mode paints black with alpha 0x55.
        assertEquals(0x55000000, paint().getRGB(5, 5));
        CONFIG.backgroundMode = BLOCK;
        CONFIG.blockScale = 48;
        BufferedImage deepslate = paint();
        // The stand-in block sprites have a dark top and left edge, so each tile's start shows.
        assertEquals(deepslate.getRGB(0, 20), deepslate.getRGB(48, 20));
        assertNotEquals(deepslate.getRGB(47, 20), deepslate.getRGB(48, 20));
        // Both an unknown id and a string that is not an id paint exactly the same pixels as
        // deepslate.
        for (String unknown : List.of("minecraft:nothing", "Not an id!")) {
            CONFIG.blockTexture = unknown;
            assertArrayEquals(pixels(deepslate), pixels(paint()));
        }
        CONFIG.blockTexture = "minecraft:grass_block";
        int sprite = MC.getModelManager().getBlockStateModelSet().getParticleMaterial(
                BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("grass_block")).defaultBlockState()).sprite().contents.getRGB(8, 8);
        int painted = paint().getRGB(20, 20);
        for (int shift = 0; shift < 24; shift += 8) {
            // Grass is tinted channel by channel: the sprite value is multiplied by the tint
            // channel from 0x79C05A and divided by 255, then multiplied by 153 and divided by 255,
            // allowing 2 for rounding. For example, a value of 200 with tint 0xC0 gives
            // 200*192/255=150, then 150*153/255=90.
            assertEquals((sprite >> shift & 0xFF) * (0x79C05A >> shift & 0xFF) / 255 * 153 / 255, painted >> shift & 0xFF, 2);
        }
        CONFIG.blockTexture = BlockPickerScreen.MISSING_TEXTURE;
        BufferedImage board = paint();
        // Samples taken 24 pixels apart alternate between 0xFF990099 and black.
        assertEquals(List.of(0xFF990099, 0xFF000000, 0xFF990099), List.of(board.getRGB(2, 2), board.getRGB(26, 2), board.getRGB(50, 2)));

        CONFIG.backgroundMode = WALLPAPER;
        // With no wallpaper file present, wallpaper mode paints a plain 0xFF172033.
        assertEquals(0xFF172033, paint().getRGB(0, 0));
        image("appdata/Microsoft/Windows/Themes/TranscodedWallpaper", 0x00FF00);
        // Pictures are drawn dimmed: the green 0x00FF00 comes out as 0x00BB00, and the red and
        // blue below drop to 0xBB the same way.
        assertEquals(0xFF00BB00, paint().getRGB(300, 200));
        CONFIG.backgroundMode = CUSTOM_IMAGE;
        CONFIG.customImagePath = image("appdata/red.png", 0xFF0000).toString();
        assertEquals(0xFFBB0000, paint().getRGB(300, 200));
        CONFIG.customImagePath = image("appdata/blue.png", 0x0000FF).toString();
        assertEquals(0xFF0000BB, paint().getRGB(300, 200));
        // A file that does not decode as an image falls back to the same 0xFF172033 as a missing
        // wallpaper.
        CONFIG.customImagePath = Files.writeString(Path.of("appdata/notes.png"), "not an image").toString();
        assertEquals(0xFF172033, paint().getRGB(0, 0));
    }
}
