// Stand-in for the game: rows laid out from the top, clipped to the list.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> children = new ArrayList<>();
    private final int itemHeight;
    private E selected;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.itemHeight = itemHeight;
    }

    public List<E> children() {
        return children;
    }

    protected void addEntry(E entry) {
        int rowWidth = Math.min(305, width - 10);
        entry.x = (width - rowWidth) / 2;
        entry.y = getY() + 4 + children.size() * itemHeight;
        entry.width = rowWidth;
        entry.height = itemHeight - 4;
        children.add(entry);
    }

    protected void clearEntries() {
        children.forEach(Entry::close);
        children.clear();
        selected = null;
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E entry) {
        selected = entry;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Nothing scrolls here, so rows below the list are only clipped, while the game's list
        // scrolls.
        graphics.enableScissor(getX(), getY(), getX() + width, getY() + height);
        for (E entry : children) {
            boolean hovered = isMouseOver(mouseX, mouseY) && entry.isMouseOver(mouseX, mouseY);
            if (entry == selected) {
                graphics.outline(entry.x - 2, entry.y - 2, entry.width + 4, entry.height + 4, 0xFFFFFFFF);
            }
            entry.extractContent(graphics, mouseX, mouseY, hovered, delta);
        }
        graphics.disableScissor();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!isMouseOver(event.x(), event.y())) {
            return false;
        }
        for (E entry : children) {
            if (entry.isMouseOver(event.x(), event.y())) {
                if (entry instanceof SelectableEntry) {
                    setSelected(entry);
                }
                return entry.mouseClicked(event, doubleClick);
            }
        }
        return false;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    public abstract static class Entry<E extends Entry<E>> {
        int x;
        int y;
        int width;
        int height;

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks);

        public abstract Component getNarration();

        public boolean isMouseOver(double mouseX, double mouseY) {
            return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        }

        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            return false;
        }

        public boolean keyPressed(KeyEvent event) {
            return false;
        }

        public int getContentX() {
            return x;
        }

        public int getContentY() {
            return y;
        }

        public int getContentRight() {
            return x + width;
        }

        public void close() {
        }
    }
}
