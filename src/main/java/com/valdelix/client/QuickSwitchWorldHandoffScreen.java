package com.valdelix.client;

import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

/**
 * Shown while the old server or world shuts down after disconnect; it opens the chosen world once
 * the client is fully idle.
 */
public final class QuickSwitchWorldHandoffScreen extends GenericMessageScreen {
    /**
     * Passed unchanged to openWorld as the world to open.
     */
    private final String worldName;
    private int ticks;
    private boolean worldOpened;

    public QuickSwitchWorldHandoffScreen(String worldName) {
        super(Component.translatable("quick_switch.saving"));
        this.worldName = worldName;
    }

    @Override
    public void tick() {
        super.tick();
        this.ticks++;

        // Same rule as the server handoff: once, no earlier than the second tick, and only after
        // the world, the connection and the integrated server are all gone.
        if (this.worldOpened || this.ticks < 2) {
            return;
        }
        // While any of the three is still present the old session has not finished shutting down,
        // so keep waiting.
        if (this.minecraft.level == null && this.minecraft.getConnection() == null && !this.minecraft.hasSingleplayerServer()) {
            // Set before the open call, so a later tick of this screen, even after the new world
            // has loaded, never opens it a second time.
            this.worldOpened = true;
            // If the world cannot be opened, the world list comes back on a fresh title screen.
            this.minecraft.createWorldOpenFlows().openWorld(this.worldName,
                    () -> this.minecraft.setScreen(new SelectWorldScreen(new TitleScreen())));
        }
    }
}
