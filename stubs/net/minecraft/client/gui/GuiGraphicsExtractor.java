// Stand-in for the game: paints into a java.awt image and keeps the texts drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final BufferedImage image;
    /**
     * This list exists only in the stub: it keeps every string drawn, in order.
     */
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;
    private Runnable tooltip = () -> {
    };

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int topColor, int bottomColor) {
        graphics.setPaint(new GradientPaint(x1, y1, new Color(topColor, true), x1, y2, new Color(bottomColor, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void outline(int x, int y, int width, int height, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawRect(x, y, width - 1, height - 1);
    }

    public void text(Font font, String text, int x, int y, int color) {
        text(font, text, x, y, color, false);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        graphics.setFont(font.awtFont);
        graphics.setColor(new Color(color, true));
        // AWT draws text from its baseline, so the top edge moves down by 8; the shadow flag is
        // ignored, while the game draws a drop shadow.
        graphics.drawString(text, x, y + 8);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        DynamicTexture registered = Minecraft.getInstance().getTextureManager().getTexture(texture);
        if (registered == null) {
            // Missing art: a flat placeholder.
            fill(x, y, x + width, y + height, 0xFF6F6F6F);
            return;
        }
        BufferedImage source = registered.getPixels().image;
        float scaleX = (float) source.getWidth() / textureWidth;
        float scaleY = (float) source.getHeight() / textureHeight;
        graphics.drawImage(source, x, y, x + width, y + height, (int) (u * scaleX), (int) (v * scaleY),
                (int) ((u + regionWidth) * scaleX), (int) ((v + regionHeight) * scaleY), null);
    }

    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height, int tint) {
        float[] scales = {(tint >> 16 & 0xFF) / 255F, (tint >> 8 & 0xFF) / 255F, (tint & 0xFF) / 255F, (tint >>> 24) / 255F};
        graphics.drawImage(new RescaleOp(scales, new float[4], null).filter(sprite.contents, null), x, y, width, height, null);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        // This sets a single clip, so nesting is not kept, and disableScissor clears it all, while
        // the game keeps a stack and pops one level.
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void disableScissor() {
        graphics.setClip(null);
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        tooltip = () -> {
            fill(x + 9, y - 15, x + 15 + font.width(text.getString()), y - 1, 0xF0100010);
            text(font, text.getString(), x + 12, y - 12, 0xFFFFFFFF);
        };
    }

    public void drawTooltip() {
        tooltip.run();
    }
}
