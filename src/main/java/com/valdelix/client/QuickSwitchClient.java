/*
 * Hooks into every screen's initialisation and acts on the pause menu only. There it adds two
 * top-right buttons that open the server and world switch screens, each with the pause menu as
 * parent.
 */
package com.valdelix.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class QuickSwitchClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ScreenEvents.AFTER_INIT.register(QuickSwitchClient::addSwitchButtons);
    }

    /**
     * Both buttons are 98 wide with a 4-pixel gap between them, and the pair ends 8 pixels from
     * the right edge.
     */
    private static void addSwitchButtons(Minecraft minecraft, Screen screen, int width, int height) {
        if (!(screen instanceof PauseScreen)) {
            return;
        }

        Button switchServer = Button.builder(
                Component.translatable("quick_switch.switch_server"),
                ignored -> minecraft.setScreen(new QuickSwitchServerScreen(screen)))
            .bounds(width - 208, 8, 98, 20)
            .build();

        Button switchWorld = Button.builder(
                Component.translatable("quick_switch.switch_world"),
                ignored -> minecraft.setScreen(new QuickSwitchWorldScreen(screen)))
            .bounds(width - 106, 8, 98, 20)
            .build();

        // Added through Screens.getWidgets, so they are drawn and clicked along with the pause
        // menu's own buttons.
        Screens.getWidgets(screen).add(switchServer);
        Screens.getWidgets(screen).add(switchWorld);
    }
}
