// Stand-in for the game.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen(boolean showPauseMenu) {
        super(Component.literal(showPauseMenu ? "Game Menu" : "Game Paused"));
    }

    @Override
    protected void init() {
        // This is the only button, while the game's menu has more.
        addRenderableWidget(Button.builder(Component.literal("Back to Game"), ignored -> onClose())
            .bounds(width / 2 - 102, height / 4 + 32, 204, 20).build());
    }
}
