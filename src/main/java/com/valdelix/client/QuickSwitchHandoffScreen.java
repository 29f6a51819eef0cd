/*
 * Shown while the client leaves its current world; its tick method then connects to the chosen
 * server. It waits at least two ticks, and until no level, connection or integrated server
 * remains, before starting the connection exactly once. A failed connection leads back to a
 * multiplayer list that sits on top of a fresh title screen.
 */
package com.valdelix.client;

import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

public final class QuickSwitchHandoffScreen extends GenericMessageScreen {
    private final ServerData server;
    private int ticks;
    private boolean connectionStarted;

    public QuickSwitchHandoffScreen(ServerData server) {
        super(Component.translatable("quick_switch.saving"));
        this.server = server;
    }

    @Override
    public void tick() {
        super.tick();
        this.ticks++;

        // Connect once, no earlier than the second tick and only after the
        // previous world and connection are fully gone.
        if (this.connectionStarted || this.ticks < 2) {
            return;
        }
        if (this.minecraft.level == null && this.minecraft.getConnection() == null && !this.minecraft.hasSingleplayerServer()) {
            this.connectionStarted = true;
            // On failure the connect screen returns to this server list, whose back button leads
            // to a new title screen.
            Screen failureParent = new JoinMultiplayerScreen(new TitleScreen());
            ConnectScreen.startConnecting(failureParent, this.minecraft,
                    ServerAddress.parseString(this.server.ip), this.server, false, null);
        }
    }
}
