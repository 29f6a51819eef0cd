// Stand-in for the game: servers.txt in the game folder, a "name<TAB>address" line each.
package net.minecraft.client.multiplayer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ServerList {
    private static final Path FILE = Path.of("servers.txt");
    private final List<ServerData> servers = new ArrayList<>();

    public ServerList(Minecraft minecraft) {
    }

    public void load() {
        servers.clear();
        try {
            if (Files.isRegularFile(FILE)) {
                for (String line : Files.readAllLines(FILE)) {
                    String[] parts = line.split("\t", 2);
                    if (parts.length == 2) {
                        servers.add(new ServerData(parts[0], parts[1], ServerData.Type.OTHER));
                    }
                }
            }
        } catch (IOException e) {
            // Read errors throw here, where the game only logs them.
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        servers.forEach(server -> lines.add(server.name + "\t" + server.ip));
        try {
            Files.write(FILE, lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ServerData get(int index) {
        return servers.get(index);
    }

    public int size() {
        return servers.size();
    }

    /**
     * A hidden server is dropped; the game keeps it in a separate hidden list.
     */
    public void add(ServerData server, boolean hidden) {
        if (!hidden) {
            servers.add(server);
        }
    }
}
