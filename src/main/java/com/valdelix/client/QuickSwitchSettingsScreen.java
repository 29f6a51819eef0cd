/*
 * Edits the shared config. One button cycles the background mode, one opens BlockPickerScreen, one
 * steps the block size, one toggles the traffic-light flag, and dropping a file onto the window
 * selects it as the custom picture. Changes go to the live config at once, so the background
 * updates immediately, but they are written to disk only when the screen closes. Whenever the mode
 * or picture changes, the renderer's image cache is cleared so the next frame loads the right
 * image.
 */
package com.valdelix.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class QuickSwitchSettingsScreen extends Screen {
    private final Screen parent;
    /**
     * The same instance the renderer reads. No copy is kept, so there is nothing to cancel back
     * to.
     */
    private final QuickSwitchConfig config = QuickSwitchConfig.get();
    private Button backgroundButton;
    private Button trafficButton;
    private Button blockScaleButton;
    private Component fileStatus = Component.empty();

    public QuickSwitchSettingsScreen(Screen parent) {
        super(Component.translatable("quick_switch.settings.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int left = this.width / 2 - 110;
        // Rows are 28 pixels apart, starting 110 above the centre. The Done button at +148 ends at
        // centre + 58, inside the panel drawn in extractBackground.
        int y = this.height / 2 - 110;

        this.backgroundButton = this.addRenderableWidget(Button.builder(this.backgroundLabel(), ignored -> {
            this.config.backgroundMode = this.config.backgroundMode.next();
            this.backgroundButton.setMessage(this.backgroundLabel());
            // WALLPAPER and CUSTOM_IMAGE use different paths, so the cache is cleared on every
            // mode change.
            QuickSwitchBackgroundRenderer.reloadImage();
        }).bounds(left, y, 220, 20).build());

        // The picker saves and returns here. Returning runs init again, so all labels reflect its
        // changes.
        this.addRenderableWidget(Button.builder(Component.literal("Select a Block"),
                ignored -> this.minecraft.setScreen(new BlockPickerScreen(this)))
            .bounds(left, y + 28, 220, 20)
            .build());

        this.blockScaleButton = this.addRenderableWidget(Button.builder(this.blockScaleLabel(), ignored -> {
            this.config.blockScale = nextBlockScale(this.config.blockScale);
            this.blockScaleButton.setMessage(this.blockScaleLabel());
        }).bounds(left, y + 56, 220, 20).build());

        this.trafficButton = this.addRenderableWidget(Button.builder(this.trafficLabel(), ignored -> {
            this.config.trafficLight = !this.config.trafficLight;
            this.trafficButton.setMessage(this.trafficLabel());
        }).bounds(left, y + 84, 220, 20).build());

        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), ignored -> this.onClose())
            .bounds(left, y + 148, 220, 20)
            .build());
    }

    private Component backgroundLabel() {
        return Component.literal("Background: " + this.config.backgroundMode.displayName());
    }

    private Component trafficLabel() {
        return Component.literal("Traffic-light status: " + (this.config.trafficLight ? "On" : "Off"));
    }

    private Component blockScaleLabel() {
        return Component.literal("Background block size: " + this.config.blockScale + " px");
    }

    /**
     * Steps through 8, 12, 16, 24, 32, 48, 64 and wraps to 8. Any other value, such as 20 set by
     * hand in the file, also restarts at 8.
     */
    private static int nextBlockScale(int current) {
        return switch (current) {
            case 8 -> 12;
            case 12 -> 16;
            case 16 -> 24;
            case 24 -> 32;
            case 32 -> 48;
            case 48 -> 64;
            default -> 8;
        };
    }

    @Override
    public void onFilesDrop(List<Path> paths) {
        // Only the first dropped path is used, and only if it is a regular file. Its format is
        // checked only when the renderer tries to decode it, and a failure falls back to the
        // gradient.
        if (paths.isEmpty() || !Files.isRegularFile(paths.getFirst())) {
            return;
        }

        // Stored as an absolute, normalised path, so the saved value does not depend on the game's
        // working directory.
        Path image = paths.getFirst().toAbsolutePath().normalize();
        this.config.customImagePath = image.toString();
        this.config.backgroundMode = QuickSwitchConfig.BackgroundMode.CUSTOM_IMAGE;
        this.backgroundButton.setMessage(this.backgroundLabel());
        this.fileStatus = Component.literal("Selected: " + image.getFileName());
        QuickSwitchBackgroundRenderer.reloadImage();
    }

    @Override
    public void onClose() {
        // The only place this screen writes the config, so Done and any other close both save.
        this.config.save();
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        QuickSwitchBackgroundRenderer.render(graphics, this.width, this.height);
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        // A 252 by 224 panel around the centre, from 146 above it to 78 below, framing the buttons
        // and help text.
        graphics.fill(centerX - 126, centerY - 146, centerX + 126, centerY + 78, 0xB20B0E14);
        graphics.outline(centerX - 126, centerY - 146, 252, 224, 0xFF566273);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.centeredText(this.font, this.title, this.width / 2, this.height / 2 - 134, 0xFFFFFFFF);
        graphics.centeredText(this.font, "For a custom picture, drag an image file onto this window.",
                this.width / 2, this.height / 2 + 3, 0xFFB8C7E0);
        graphics.centeredText(this.font, "Wallpaper mode uses your current Windows wallpaper.",
                this.width / 2, this.height / 2 + 16, 0xFF8FA1BA);
        // fileStatus stays empty until a file is dropped, so this line appears only after a
        // selection in this screen instance.
        if (!this.fileStatus.getString().isEmpty()) {
            graphics.centeredText(this.font, this.fileStatus, this.width / 2, this.height / 2 + 29, 0xFF78E89A);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }
}
