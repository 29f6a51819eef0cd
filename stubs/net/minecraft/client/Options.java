// Stand-in for the game.
package net.minecraft.client;

public class Options {
    /**
     * Always true here; the game reads it from saved options.
     */
    private boolean useNativeTransport = true;

    public boolean useNativeTransport() {
        return useNativeTransport;
    }
}
