/*
 * A list row that cannot be joined and labels the suggested-servers block, with a heading on the
 * left and an add-button hint near the right edge.
 */
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class QuickSwitchSuggestedHeaderEntry extends ServerSelectionList.Entry {
    @Override
    public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
        graphics.text(Minecraft.getInstance().font, "Suggested Servers", getContentX() + 4, getContentY() + 10, 0xFFFFD166, true);
        graphics.text(Minecraft.getInstance().font, "Click + to save one", getContentRight() - 105, getContentY() + 10, 0xFF9AA8BC);
    }

    @Override
    boolean matches(ServerSelectionList.Entry other) {
        // Any two headers count as the same entry, since a header carries no state of its own.
        return other instanceof QuickSwitchSuggestedHeaderEntry;
    }

    @Override
    public Component getNarration() {
        return Component.literal("Suggested Servers");
    }

    /**
     * Left empty so that activating the heading does nothing.
     */
    @Override
    public void join() {
    }
}
