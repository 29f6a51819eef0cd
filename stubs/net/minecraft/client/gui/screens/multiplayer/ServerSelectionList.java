// Stand-in for the game.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.SelectableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.network.chat.Component;

public class ServerSelectionList extends ObjectSelectionList<ServerSelectionList.Entry> {
    private final JoinMultiplayerScreen screen;
    private ServerList servers;

    public ServerSelectionList(JoinMultiplayerScreen screen, Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
        this.screen = screen;
    }

    public void updateOnlineServers(ServerList servers) {
        this.servers = servers;
        refreshEntries();
    }

    private void refreshEntries() {
        clearEntries();
        for (int i = 0; i < servers.size(); i++) {
            // Only saved servers get rows here, while the game's list also adds a header and rows
            // for servers found on the local network.
            addEntry(new OnlineServerEntry(screen, servers.get(i)));
        }
    }

    @Override
    public void setSelected(Entry entry) {
        super.setSelected(entry);
        screen.onSelectedChange();
    }

    public abstract static class Entry extends ObjectSelectionList.Entry<Entry> {
        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            if (doubleClick) {
                join();
            }
            return true;
        }

        public abstract void join();

        boolean matches(Entry other) {
            return other == this;
        }
    }

    public static class OnlineServerEntry extends Entry implements SelectableEntry {
        private final JoinMultiplayerScreen screen;
        private final ServerData serverData;

        OnlineServerEntry(JoinMultiplayerScreen screen, ServerData serverData) {
            this.screen = screen;
            this.serverData = serverData;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
            // A grey square stands where the game draws the server's icon, and no status or ping
            // is shown.
            graphics.fill(getContentX(), getContentY(), getContentX() + 32, getContentY() + 32, 0xFF6F6F6F);
            graphics.text(Minecraft.getInstance().font, serverData.name, getContentX() + 36, getContentY() + 3, 0xFFFFFFFF, true);
            graphics.text(Minecraft.getInstance().font, serverData.ip, getContentX() + 36, getContentY() + 16, 0xFF808080);
        }

        @Override
        public Component getNarration() {
            return Component.literal(serverData.name);
        }

        @Override
        public void join() {
            screen.join(serverData);
        }
    }
}
