// Stand-in for the game.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
