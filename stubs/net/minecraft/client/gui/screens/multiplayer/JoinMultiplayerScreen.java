// Stand-in for the game; Join is off for rows that are not saved servers.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.multiplayer.ServerStatusPinger;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    protected final Screen lastScreen;
    protected ServerSelectionList serverSelectionList;
    /**
     * Nothing pings through this here, while the game's screen polls servers through it each tick.
     */
    private final ServerStatusPinger pinger = new ServerStatusPinger();
    private ServerList servers;
    private Button selectButton;

    public JoinMultiplayerScreen(Screen lastScreen) {
        super(Component.literal("Play Multiplayer"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        if (servers == null) {
            servers = new ServerList(minecraft);
            servers.load();
        }
        serverSelectionList = addRenderableWidget(new ServerSelectionList(this, minecraft, width, height - 96, 32, 36));
        serverSelectionList.updateOnlineServers(servers);
        // Only Join, Refresh and Back exist here, while the game's screen also has buttons to add,
        // edit and delete servers and to connect directly.
        selectButton = addRenderableWidget(Button.builder(Component.literal("Join Server"), ignored -> joinSelectedServer())
            .bounds(width / 2 - 154, height - 52, 100, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Refresh"), ignored -> refreshServerList())
            .bounds(width / 2 - 50, height - 52, 100, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Back"), ignored -> onClose())
            .bounds(width / 2 + 54, height - 52, 100, 20).build());
        onSelectedChange();
    }

    private void refreshServerList() {
        minecraft.setScreen(new JoinMultiplayerScreen(lastScreen));
    }

    public void joinSelectedServer() {
        ServerSelectionList.Entry entry = serverSelectionList.getSelected();
        if (entry != null) {
            entry.join();
        }
    }

    public void join(ServerData server) {
        ConnectScreen.startConnecting(this, minecraft, ServerAddress.parseString(server.ip), server, false, null);
    }

    public void onSelectedChange() {
        selectButton.active = serverSelectionList.getSelected() instanceof ServerSelectionList.OnlineServerEntry;
    }

    public ServerStatusPinger getPinger() {
        return pinger;
    }

    public ServerList getServers() {
        return servers;
    }

    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
