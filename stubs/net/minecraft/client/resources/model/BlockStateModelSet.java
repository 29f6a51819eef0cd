// Stand-in for the game. No block art ships, so each sprite is flat colour with a dark top-left edge.
package net.minecraft.client.resources.model;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateModelSet {
    private final Map<Block, Material> materials = new HashMap<>();

    public Material getParticleMaterial(BlockState state) {
        return materials.computeIfAbsent(state.getBlock(), block -> {
            // Colour is taken from the id's string hash, so a block keeps it across runs; edges
            // halve each channel.
            int color = 0xFF000000 | BuiltInRegistries.BLOCK.getKey(block).toString().hashCode() & 0xFFFFFF;
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    image.setRGB(x, y, x == 0 || y == 0 ? 0xFF000000 | (color >> 1 & 0x7F7F7F) : color);
                }
            }
            return new Material(new TextureAtlasSprite(image));
        });
    }

    public record Material(TextureAtlasSprite sprite) {
    }
}
