// Stand-in for the game.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class TextureAtlasSprite {
    public final BufferedImage contents;

    public TextureAtlasSprite(BufferedImage contents) {
        this.contents = contents;
    }
}
