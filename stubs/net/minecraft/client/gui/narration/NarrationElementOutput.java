// Stand-in for the game, which has no narrator here.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
