// Stand-in for the game.
package net.minecraft.client.multiplayer;

public record ClientLevel(String name) {
}
