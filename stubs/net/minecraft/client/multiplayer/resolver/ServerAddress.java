// Stand-in for the game.
package net.minecraft.client.multiplayer.resolver;

public record ServerAddress(String host, int port) {
    public static ServerAddress parseString(String address) {
        int colon = address.lastIndexOf(':');
        if (colon > 0 && address.indexOf(':') == colon) {
            try {
                // Ports above 65535 pass here, unlike the game.
                return new ServerAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
            } catch (NumberFormatException ignored) {
                // Not a port: the whole text is the host.
            }
        }
        return new ServerAddress(address, 25565);
    }
}
