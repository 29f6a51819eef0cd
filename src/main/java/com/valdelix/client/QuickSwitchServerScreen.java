/*
 * Reuses the multiplayer server list as an in-game screen opened from the pause menu. It keeps the
 * game paused, draws the configured background with an extra light dim, draws its own title bar,
 * and adds a top-right button that opens the settings screen. The two quickSwitch$ methods either
 * rebuild the list or leave the current world and hand off to QuickSwitchHandoffScreen.
 */
package com.valdelix.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;

public final class QuickSwitchServerScreen extends JoinMultiplayerScreen {
    /**
     * Kept in its own field so a refresh can build the new screen with the same parent.
     */
    private final Screen parent;

    public QuickSwitchServerScreen(Screen parent) {
        super(parent);
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        // Added after super.init, so it sits alongside the base screen's widgets and is added
        // again on every init.
        this.addRenderableWidget(Button.builder(
                Component.translatable("quick_switch.settings.button"),
                ignored -> this.minecraft.setScreen(new QuickSwitchSettingsScreen(this)))
            .bounds(this.width - 110, 8, 102, 20)
            .build());
    }

    @Override
    public Component getTitle() {
        return Component.translatable("quick_switch.server_list.title");
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        QuickSwitchBackgroundRenderer.render(graphics, this.width, this.height);
        // An extra 0x22 black layer on top of the overlay the renderer draws itself.
        graphics.fill(0, 0, this.width, this.height, 0x22000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        int left = this.width / 2 - 105;
        // Drawn after super, so this 210-wide centred bar and its title appear on top of
        // everything the base screen drew.
        graphics.fill(left, 7, left + 210, 29, 0xCC0B0E14);
        graphics.centeredText(this.font, Component.translatable("quick_switch.server_list.title"), this.width / 2, 14, 0xFFFFFFFF);
    }

    /** Reopens this screen so the server list is reloaded. */
    public void quickSwitch$refresh() {
        this.minecraft.setScreen(new QuickSwitchServerScreen(this.parent));
    }

    /** Leaves the current world and connects to the given server once it has closed. */
    public void quickSwitch$saveAndConnect(ServerData serverData) {
        // disconnect puts the handoff screen in place, and that screen polls on each tick until
        // the old world is gone before connecting.
        this.minecraft.disconnect(new QuickSwitchHandoffScreen(serverData), false);
    }
}
