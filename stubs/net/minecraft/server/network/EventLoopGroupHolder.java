// Stand-in for the game.
package net.minecraft.server.network;

public record EventLoopGroupHolder(boolean nativeTransport) {
    public static EventLoopGroupHolder remote(boolean nativeTransport) {
        return new EventLoopGroupHolder(nativeTransport);
    }
}
