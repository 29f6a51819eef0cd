// Stand-in for the game: the client, a 320x240 GUI window, its screen and its world session.
package net.minecraft.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    /**
     * Built on the first call, which also runs the client entrypoints, where the game's
     * getInstance only returns the instance its startup made.
     */
    private static Minecraft instance;

    public final Font font = new Font();
    public final Options options = new Options();
    /**
     * The size is fixed at 320 by 240 here, while the game takes its GUI size from the window and
     * the GUI scale.
     */
    public final int width = 320;
    public final int height = 240;
    public Screen screen;
    public ClientLevel level;
    public ClientPacketListener connection;
    public IntegratedServer singleplayerServer;
    private final TextureManager textureManager = new TextureManager();
    private final ModelManager modelManager = new ModelManager();
    private final BlockColors blockColors = new BlockColors();

    private Minecraft() {
        instance = this;
        // As the loader does at game start, before any screen opens.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public static synchronized Minecraft getInstance() {
        return instance == null ? new Minecraft() : instance;
    }

    /**
     * The old screen gets no notice here, and a null screen stays null, while the game opens its
     * title screen when no world is loaded.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(width, height);
        }
    }

    public void tick() {
        if (screen != null) {
            screen.tick();
        }
    }

    public GuiGraphicsExtractor renderFrame(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(width, height);
        screen.extractBackground(graphics, mouseX, mouseY, 0.0F);
        screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
        graphics.drawTooltip();
        return graphics;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer != null;
    }

    public void disconnect(Screen nextScreen, boolean keepResourcePacks) {
        level = null;
        connection = null;
        singleplayerServer = null;
        setScreen(nextScreen);
    }

    public WorldOpenFlows createWorldOpenFlows() {
        return new WorldOpenFlows(this);
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }
}
