/*
 * Draws the shared background of the mod's screens based on the configured mode: a dim overlay, a
 * tiled block texture, or a full-screen image. Image modes decode the file into one dynamic
 * texture under a fixed id and remember its source path in static state. Later frames therefore
 * skip reloading until the path changes or reloadImage clears the cache. Every mode except
 * transparent ends with its own dark overlay.
 */
package com.valdelix.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class QuickSwitchBackgroundRenderer {
    /**
     * The single texture slot; loading a new image releases this id and registers it again.
     */
    private static final Identifier IMAGE_TEXTURE = Identifier.fromNamespaceAndPath("quick_switch", "background/custom");

    /**
     * Path of the image currently held in IMAGE_TEXTURE, or null when none is loaded. The width
     * and height below belong to that image.
     */
    private static Path loadedPath;
    private static int imageWidth;
    private static int imageHeight;

    private QuickSwitchBackgroundRenderer() {
    }

    public static void render(GuiGraphicsExtractor graphics, int width, int height) {
        QuickSwitchConfig config = QuickSwitchConfig.get();
        switch (config.backgroundMode) {
            case TRANSPARENT -> graphics.fill(0, 0, width, height, 0x55000000);
            case BLOCK -> renderBlock(graphics, width, height, config.blockTexture);
            case WALLPAPER, CUSTOM_IMAGE -> renderImage(graphics, width, height, config.selectedImagePath());
        }
    }

    private static void renderBlock(GuiGraphicsExtractor graphics, int width, int height, String configuredTexture) {
        // Clamped here as well because blockScale is a public field; values outside 8 to 64 are
        // pulled back into range.
        int tileSize = Math.clamp(QuickSwitchConfig.get().blockScale, 8, 64);
        if (BlockPickerScreen.MISSING_TEXTURE.equals(configuredTexture)) {
            // Tiles start at the top-left and step by tileSize, so the last row and column may run
            // past the edge. At width 427 and size 16 there are 27 columns, and the last one spans
            // 416 to 432.
            for (int y = 0; y < height; y += tileSize) {
                for (int x = 0; x < width; x += tileSize) {
                    BlockPickerScreen.drawMissingTexture(graphics, x, y, tileSize);
                }
            }
        } else {
            // Invalid or unregistered ids fall back to deepslate, so an outdated config value
            // still draws a background.
            Identifier identifier = Identifier.tryParse(configuredTexture);
            Block block = identifier == null || !BuiltInRegistries.BLOCK.containsKey(identifier) ? null
                    : BuiltInRegistries.BLOCK.getValue(identifier);
            if (block == null) {
                block = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("deepslate"));
            }
            BlockState state = block.defaultBlockState();
            TextureAtlasSprite sprite = Minecraft.getInstance().getModelManager().getBlockStateModelSet()
                    .getParticleMaterial(state).sprite();
            BlockTintSource tintSource = Minecraft.getInstance().getBlockColors().getTintSource(state, 0);
            // A block with no tint source is drawn in white, which means untinted. Any other
            // colour has its alpha byte forced to 0xFF so it draws opaque.
            int tint = tintSource == null ? 0xFFFFFFFF : tintSource.color(state);
            if (tint == 0xFFFFFFFF) {
                tint = -1;
            } else {
                tint |= 0xFF000000;
            }
            for (int y = 0; y < height; y += tileSize) {
                for (int x = 0; x < width; x += tileSize) {
                    graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, tileSize, tileSize, tint);
                }
            }
        }
        // Drawn after the tiles, so it darkens every mode on this path, the checkerboard included.
        graphics.fill(0, 0, width, height, 0x66000000);
    }

    private static void renderImage(GuiGraphicsExtractor graphics, int width, int height, Path path) {
        if (!ensureLoaded(path)) {
            // Used when no image is available, for example when wallpaper mode finds no file, or a
            // custom path is blank or cannot be decoded.
            graphics.fillGradient(0, 0, width, height, 0xFF172033, 0xFF080B12);
            return;
        }
        // The whole image is stretched to the screen size, whatever its aspect ratio.
        graphics.blit(RenderPipelines.GUI_TEXTURED, IMAGE_TEXTURE, 0, 0, 0f, 0f, width, height,
                imageWidth, imageHeight, imageWidth, imageHeight);
        graphics.fill(0, 0, width, height, 0x44000000);
    }

    /**
     * Returns whether IMAGE_TEXTURE now holds the image at path. It reads the file only when the
     * path differs from the cached one.
     */
    private static boolean ensureLoaded(Path path) {
        if (path == null || !Files.isRegularFile(path)) {
            return false;
        }
        if (path.equals(loadedPath)) {
            return true;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // The old texture is released before reading. If decoding then fails, the slot is empty
        // and the catch resets loadedPath to match.
        minecraft.getTextureManager().release(IMAGE_TEXTURE);
        try (InputStream input = Files.newInputStream(path)) {
            NativeImage image = NativeImage.read(input);
            imageWidth = image.getWidth();
            imageHeight = image.getHeight();
            DynamicTexture texture = new DynamicTexture(() -> "Quick Switch background", image);
            minecraft.getTextureManager().register(IMAGE_TEXTURE, texture);
            // loadedPath is set only after decoding, registering and uploading have all succeeded.
            texture.upload();
            loadedPath = path;
            return true;
        } catch (IOException | RuntimeException ignored) {
            loadedPath = null;
            return false;
        }
    }

    /**
     * Clearing the path makes the next render reload from the configured path, even when that path
     * equals the previous one.
     */
    public static void reloadImage() {
        loadedPath = null;
    }
}
