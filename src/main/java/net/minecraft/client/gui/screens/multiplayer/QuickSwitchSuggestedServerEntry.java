/*
 * Turns each Suggestion into a server-list row that shows a favicon, name and description, an add
 * button and an optional traffic light. Drawing drives the lazy work: the first draw starts one
 * ping through the screen's pinger, and later draws upload the favicon once the server data holds
 * icon bytes. The add button saves the server into the screen's list and refreshes it, while a
 * double-click or join goes through screen.join.
 */
package net.minecraft.client.gui.screens.multiplayer;

import com.mojang.blaze3d.platform.NativeImage;
import com.valdelix.client.QuickSwitchConfig;
import com.valdelix.client.QuickSwitchServerScreen;
import com.valdelix.client.TrafficLightRenderer;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.SelectableEntry;
import net.minecraft.client.gui.screens.FaviconTexture;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.EventLoopGroupHolder;

public final class QuickSwitchSuggestedServerEntry extends ServerSelectionList.Entry implements SelectableEntry {
    /**
     * Each record gives the display name, the address used for pinging and the favicon, and the
     * description line.
     */
    public static final List<Suggestion> SUGGESTIONS = List.of(
            new Suggestion("Hypixel", "mc.hypixel.net", "Minigames and SkyBlock"),
            new Suggestion("Wynncraft", "play.wynncraft.com", "Minecraft MMORPG"),
            new Suggestion("MCC Island", "play.mccisland.net", "MCC minigames")
    );

    private final QuickSwitchServerScreen screen;
    private final Minecraft minecraft;
    private final ServerData server;
    private final String description;
    private final FaviconTexture icon;
    /**
     * Remembers the last uploaded array by identity, so a new array from the server data triggers
     * another upload.
     */
    private byte[] uploadedIcon;
    /**
     * Guards startPing so each entry pings at most once however many frames draw it.
     */
    private boolean pingStarted;

    public QuickSwitchSuggestedServerEntry(QuickSwitchServerScreen screen, Suggestion suggestion) {
        this.screen = screen;
        this.minecraft = Minecraft.getInstance();
        this.server = new ServerData(suggestion.name(), suggestion.address(), ServerData.Type.OTHER);
        this.description = suggestion.description();
        this.icon = FaviconTexture.forServer(minecraft.getTextureManager(), suggestion.address());
    }

    @Override
    public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
        startPing();
        uploadIcon();

        int x = getContentX();
        int y = getContentY();
        graphics.blit(RenderPipelines.GUI_TEXTURED, icon.textureLocation(), x, y, 0.0F, 0.0F, 32, 32, 32, 32);
        graphics.text(minecraft.font, server.name, x + 36, y + 3, 0xFFFFFFFF, true);
        graphics.text(minecraft.font, description, x + 36, y + 16, 0xFFB7C3D3);

        // The add box sits 51 pixels in from the right, clear of the traffic light at right minus
        // 24; mouseClicked repeats this offset.
        int addX = getContentRight() - 51;
        graphics.fill(addX, y + 5, addX + 22, y + 27, 0xFF1C2935);
        graphics.outline(addX, y + 5, 22, 22, 0xFF6B8096);
        graphics.text(minecraft.font, "+", addX + 8, y + 10, 0xFF7CFF9D, true);

        if (QuickSwitchConfig.get().trafficLight) {
            TrafficLightRenderer.render(graphics, getContentRight() - 24, y + 5, server);
        }
    }

    private void startPing() {
        if (pingStarted) {
            return;
        }

        pingStarted = true;
        // Setting -2 first makes the traffic light show grey until a result arrives.
        server.ping = -2L;
        try {
            // Both callbacks are empty; results are only read back from the shared ServerData on
            // later draws.
            screen.getPinger().pingServer(server, () -> {
            }, () -> {
            }, EventLoopGroupHolder.remote(minecraft.options.useNativeTransport()));
        } catch (UnknownHostException exception) {
            // -1 marks the failed lookup so the light turns red instead of staying grey.
            server.ping = -1L;
        }
    }

    private void uploadIcon() {
        byte[] iconBytes = server.getIconBytes();
        if (iconBytes == null || iconBytes == uploadedIcon) {
            return;
        }

        try {
            icon.upload(NativeImage.read(iconBytes));
            uploadedIcon = iconBytes;
        } catch (IOException ignored) {
            icon.clear();
        }
    }

    private void saveServer() {
        // The server is added with the false flag, the list is written out, and then the screen's
        // own refresh rebuilds its rows.
        screen.getServers().add(server, false);
        screen.getServers().save();
        screen.quickSwitch$refresh();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int addX = getContentRight() - 51;
        // Inclusive bounds match the 22-pixel box drawn at addX and y+5; with a content right edge
        // of 300, x from 249 to 271 counts.
        if (event.x() >= addX && event.x() <= addX + 22 && event.y() >= getContentY() + 5 && event.y() <= getContentY() + 27) {
            saveServer();
            return true;
        }

        if (doubleClick) {
            join();
            return true;
        }

        return super.mouseClicked(event, false);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        return super.keyPressed(event);
    }

    @Override
    public void join() {
        screen.join(server);
    }

    @Override
    public Component getNarration() {
        return Component.literal(server.name + ", suggested server, " + description);
    }

    @Override
    boolean matches(ServerSelectionList.Entry other) {
        // Two rows are the same suggestion when their addresses match, whatever their names.
        return other instanceof QuickSwitchSuggestedServerEntry suggested && suggested.server.ip.equals(server.ip);
    }

    @Override
    public void close() {
        icon.close();
    }

    public record Suggestion(String name, String address, String description) {
    }
}
