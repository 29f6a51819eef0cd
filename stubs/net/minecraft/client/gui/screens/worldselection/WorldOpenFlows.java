// Stand-in for the game: opens a folder of saves/ as a stand-in world and server.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;

public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void openWorld(String levelId, Runnable onCancel) {
        // Only the folder is checked; the game validates the save first.
        if (!Files.isDirectory(Path.of("saves", levelId))) {
            onCancel.run();
            return;
        }
        minecraft.singleplayerServer = new IntegratedServer(levelId);
        minecraft.level = new ClientLevel(levelId);
        minecraft.setScreen(null);
    }
}
