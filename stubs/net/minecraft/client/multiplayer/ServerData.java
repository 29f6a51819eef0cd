// Stand-in for the game.
package net.minecraft.client.multiplayer;

public class ServerData {
    public String name;
    public String ip;
    public volatile long ping;
    private byte[] iconBytes;

    /**
     * Type is ignored here; the game stores it.
     */
    public ServerData(String name, String ip, Type type) {
        this.name = name;
        this.ip = ip;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }

    public enum Type {
        OTHER
    }
}
