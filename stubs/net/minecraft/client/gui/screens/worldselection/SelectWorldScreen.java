// Stand-in for the game.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    protected final Screen lastScreen;
    private WorldSelectionList list;

    public SelectWorldScreen(Screen lastScreen) {
        super(Component.literal("Select World"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        // Only a list and two buttons; the game's screen also has search, create, edit and delete.
        list = addRenderableWidget(new WorldSelectionList(this, minecraft, width, height - 96, 32, 36));
        addRenderableWidget(Button.builder(Component.literal("Play Selected World"), ignored -> {
            if (list.getSelected() != null) {
                list.getSelected().joinWorld();
            }
        }).bounds(width / 2 - 154, height - 52, 150, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Back"), ignored -> onClose())
            .bounds(width / 2 + 4, height - 52, 150, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
