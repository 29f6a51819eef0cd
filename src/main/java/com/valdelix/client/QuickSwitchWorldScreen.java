/*
 * Draws the world selection list over a custom background with a darkened overlay and a boxed
 * title, and reports itself as a pausing screen. quickSwitch$leaveServerAndOpenWorld drops the
 * current connection and passes a QuickSwitchWorldHandoffScreen for the chosen world name to the
 * disconnect call.
 */
package com.valdelix.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

public final class QuickSwitchWorldScreen extends SelectWorldScreen {
    public QuickSwitchWorldScreen(Screen parent) {
        super(parent);
    }

    @Override
    public Component getTitle() {
        return Component.translatable("quick_switch.world_list.title");
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        QuickSwitchBackgroundRenderer.render(graphics, width, height);
        // A low-alpha black fill over the whole screen slightly darkens the custom background
        // before the list is drawn on top of it.
        graphics.fill(0, 0, width, height, 0x22000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The panel is 210 pixels wide, centred on the screen, and spans y 7 to 29 so the title
        // text drawn at y 14 sits inside it.
        graphics.fill(width / 2 - 105, 7, width / 2 + 105, 29, 0xCC0B0E14);
        graphics.centeredText(font, Component.translatable("quick_switch.world_list.title"), width / 2, 14, 0xFFFFFFFF);
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }

    public void quickSwitch$leaveServerAndOpenWorld(String worldName) {
        minecraft.disconnect(new QuickSwitchWorldHandoffScreen(worldName), false);
    }
}
