// Stand-in for the game: one row for each folder in saves/.
package net.minecraft.client.gui.screens.worldselection;

import java.io.File;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.SelectableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelSummary;

public class WorldSelectionList extends ObjectSelectionList<WorldSelectionList.WorldListEntry> {
    public WorldSelectionList(SelectWorldScreen screen, Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
        File[] worlds = new File("saves").listFiles(File::isDirectory);
        if (worlds != null) {
            // Sorted by folder path, where the game orders worlds by last played time.
            Arrays.sort(worlds);
            for (File world : worlds) {
                addEntry(new WorldListEntry(screen, new LevelSummary(world.getName())));
            }
        }
    }

    public static final class WorldListEntry extends ObjectSelectionList.Entry<WorldListEntry> implements SelectableEntry {
        private final Minecraft minecraft = Minecraft.getInstance();
        private final SelectWorldScreen screen;
        private final LevelSummary summary;

        WorldListEntry(SelectWorldScreen screen, LevelSummary summary) {
            this.screen = screen;
            this.summary = summary;
        }

        public void joinWorld() {
            minecraft.createWorldOpenFlows().openWorld(summary.getLevelId(), () -> minecraft.setScreen(screen));
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Only a double click joins here; the game also joins on a click over the world's
            // icon.
            if (doubleClick) {
                joinWorld();
            }
            return true;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
            graphics.text(minecraft.font, summary.getLevelId(), getContentX() + 36, getContentY() + 3, 0xFFFFFFFF, true);
        }

        @Override
        public Component getNarration() {
            return Component.literal(summary.getLevelId());
        }
    }
}
