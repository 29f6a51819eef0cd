// Stand-in for the game: the start. Opens a world and its pause menu, prints it, saves pause-menu.png.
package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;

public final class Main {
    /**
     * Unlike the game's entry point, arguments are ignored and one frame is drawn instead of a
     * running loop.
     */
    public static void main(String[] args) throws IOException {
        Minecraft minecraft = Minecraft.getInstance();
        Files.createDirectories(Path.of("saves", "New World"));
        minecraft.createWorldOpenFlows().openWorld("New World", () -> {
        });
        minecraft.setScreen(new PauseScreen(true));
        System.out.println(minecraft.screen.getTitle().getString());
        for (AbstractWidget widget : minecraft.screen.widgets) {
            System.out.printf("  %s at x=%d y=%d, %dx%d%n", widget.getMessage().getString(), widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
        }
        File frame = new File("pause-menu.png");
        ImageIO.write(minecraft.renderFrame(0, 0).image, "png", frame);
        System.out.println("Frame saved to " + frame.getAbsolutePath());
    }
}
