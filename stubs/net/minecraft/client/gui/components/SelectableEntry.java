// Stand-in for the game: a row that a click selects.
package net.minecraft.client.gui.components;

public interface SelectableEntry {
}
