// Stand-in for the game.
package net.minecraft.client.server;

public record IntegratedServer(String levelId) {
}
