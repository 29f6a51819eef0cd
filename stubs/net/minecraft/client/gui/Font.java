// Stand-in for the game: a monospaced face, six pixels a character.
package net.minecraft.client.gui;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);

    public int width(String text) {
        // The game measures each glyph; here every character is six wide.
        return text.length() * 6;
    }
}
