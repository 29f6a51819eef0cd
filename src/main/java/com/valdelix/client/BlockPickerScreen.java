/*
 * Shows a paged grid of every block that has an item form, with a missing-texture entry in front,
 * and stores the clicked choice as the block background. The choice list is built once from the
 * block registry when the class loads. init lays out as many 26-pixel cells as the window fits and
 * is run again whenever the page changes. Choosing an entry writes its id into the shared config,
 * sets the background mode to BLOCK, saves, and returns to the parent screen. drawMissingTexture
 * is also used by the background renderer to tile the same checkerboard.
 */
package com.valdelix.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockPickerScreen extends Screen {
    /**
     * Stored in the config in place of a block id. Its Choice has a null block, so both this
     * screen and the background renderer draw the checkerboard for it.
     */
    public static final String MISSING_TEXTURE = "quick_switch:missing_texture";

    /**
     * A null block marks the missing-texture entry.
     */
    private record Choice(String id, Block block) {
    }

    private static final List<Choice> CHOICES = createChoices();

    private final Screen parent;
    private int page;
    private int pageSize;

    public BlockPickerScreen(Screen parent) {
        super(Component.literal("Select a Block"));
        this.parent = parent;
    }

    /**
     * Blocks whose asItem is air are skipped. Sorting goes by the full id string, so blocks from
     * the same namespace end up together. The missing-texture entry is added before the sorted
     * stream, so it always stays first. List.copyOf makes the result unmodifiable.
     */
    private static List<Choice> createChoices() {
        List<Choice> choices = new ArrayList<>();
        choices.add(new Choice(MISSING_TEXTURE, null));
        BuiltInRegistries.BLOCK.stream()
                .filter(block -> block.asItem() != Items.AIR)
                .map(block -> new Choice(BuiltInRegistries.BLOCK.getKey(block).toString(), block))
                .sorted(Comparator.comparing(Choice::id))
                .forEach(choices::add);
        return List.copyOf(choices);
    }

    @Override
    protected void init() {
        // Each cell is 22 pixels plus a 4-pixel gap, and 40 pixels of side margin and 92 for the
        // title and buttons are left out. For a 400 by 300 window, columns = max(4, 360 / 26) = 13
        // and rows = max(3, 208 / 26) = 8, so a page holds 104 entries. The minimums keep pageSize
        // at least 12, which the page count in extractRenderState divides by.
        int columns = Math.max(4, (this.width - 40) / 26);
        int rows = Math.max(3, (this.height - 92) / 26);
        this.pageSize = columns * rows;

        // The last page may be partial, so end is capped at the list size.
        int start = this.page * this.pageSize;
        int end = Math.min(start + this.pageSize, CHOICES.size());
        int gridWidth = columns * 26;
        // Centres the grid: 13 columns in a 400-wide window make it 338 wide, starting at x 31.
        int left = (this.width - gridWidth) / 2;
        int top = 38;

        for (int index = start; index < end; index++) {
            int slot = index - start;
            Choice choice = CHOICES.get(index);
            // Slots fill left to right and wrap to the next row at the column count.
            this.addRenderableWidget(new BlockChoiceWidget(
                    left + (slot % columns) * 26,
                    top + (slot / columns) * 26,
                    choice,
                    () -> select(choice)));
        }

        // rebuildWidgets clears the widgets and runs init again, so the grid and both buttons are
        // recreated for the new page.
        Button previous = this.addRenderableWidget(Button.builder(Component.literal("Previous"), ignored -> {
            this.page--;
            this.rebuildWidgets();
        }).bounds(this.width / 2 - 104, this.height - 28, 100, 20).build());
        // Disabling the buttons at either end keeps page within the valid range.
        previous.active = this.page > 0;

        Button next = this.addRenderableWidget(Button.builder(Component.literal("Next"), ignored -> {
            this.page++;
            this.rebuildWidgets();
        }).bounds(this.width / 2 + 4, this.height - 28, 100, 20).build());
        // Next stays enabled while entries remain beyond this page. With 1000 choices at 104 per
        // page, page 9 covers entries 936 to 999, and (9 + 1) * 104 = 1040 disables it.
        next.active = (this.page + 1) * this.pageSize < CHOICES.size();
    }

    /**
     * Writes straight into the shared config and saves at once. Returning to the parent runs its
     * init again, so its labels show the new BLOCK mode.
     */
    private void select(Choice choice) {
        QuickSwitchConfig config = QuickSwitchConfig.get();
        config.blockTexture = choice.id();
        config.backgroundMode = QuickSwitchConfig.BackgroundMode.BLOCK;
        config.save();
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        QuickSwitchBackgroundRenderer.render(graphics, this.width, this.height);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.centeredText(this.font, this.title, this.width / 2, 14, 0xFFFFFFFF);
        // Ceiling division gives the page count: 1000 choices at 104 per page give (1000 + 103) /
        // 104 = 10 pages.
        graphics.centeredText(this.font,
                "Page " + (this.page + 1) + " of " + Math.max(1, (CHOICES.size() + this.pageSize - 1) / this.pageSize),
                this.width / 2, 26, 0xFFB8C7E0);
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }

    /**
     * One 22-pixel square cell. Its 16-pixel icon is inset 3 pixels so the outline stays clear.
     */
    private final class BlockChoiceWidget extends AbstractWidget {
        private final Choice choice;
        private final Runnable select;

        private BlockChoiceWidget(int x, int y, Choice choice, Runnable select) {
            super(x, y, 22, 22, Component.literal(choice.id()));
            this.choice = choice;
            this.select = select;
        }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
            graphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 0xCC11151B);
            graphics.outline(this.getX(), this.getY(), this.width, this.height, this.isHovered() ? -1 : 0xFF566273);
            // The missing-texture entry has no block, so it gets the checkerboard instead of a
            // sprite.
            if (this.choice.block() == null) {
                drawMissingTexture(graphics, this.getX() + 3, this.getY() + 3, 16);
            } else {
                BlockState state = this.choice.block().defaultBlockState();
                // Each block is shown by its particle sprite, drawn as one flat 16-pixel texture.
                TextureAtlasSprite sprite = minecraft.getModelManager().getBlockStateModelSet().getParticleMaterial(state).sprite();
                BlockTintSource tintSource = minecraft.getBlockColors().getTintSource(state, 0);
                // A block with no tint source is drawn in white, which means untinted. Any other
                // colour has its alpha byte forced to 0xFF, so a colour returned without alpha
                // still draws opaque.
                int tint = tintSource == null ? 0xFFFFFFFF : tintSource.color(state);
                if (tint == 0xFFFFFFFF) {
                    tint = -1;
                } else {
                    tint |= 0xFF000000;
                }
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, this.getX() + 3, this.getY() + 3, 16, 16, tint);
            }
            if (this.isHovered()) {
                graphics.setTooltipForNextFrame(BlockPickerScreen.this.font, Component.literal(this.choice.id()), mouseX, mouseY);
            }
        }

        @Override
        public void onClick(MouseButtonEvent event, boolean doubleClick) {
            // Selection ignores the event details and the double-click flag.
            this.select.run();
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput output) {
            this.defaultButtonNarrationText(output);
        }
    }

    /**
     * Draws a 2-by-2 checkerboard of magenta and black quarters. half rounds down, so for size 9
     * the first row and column of quarters are 4 pixels and the others 5.
     */
    public static void drawMissingTexture(GuiGraphicsExtractor graphics, int x, int y, int size) {
        int half = size / 2;
        graphics.fill(x, y, x + half, y + half, 0xFFFF00FF);
        graphics.fill(x + half, y, x + size, y + half, 0xFF000000);
        graphics.fill(x, y + half, x + half, y + size, 0xFF000000);
        graphics.fill(x + half, y + half, x + size, y + size, 0xFFFF00FF);
    }
}
