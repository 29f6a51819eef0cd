// Stand-in for the game: grass has a tint source, which gives a colour with no alpha.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, BlockTintSource> sources = new HashMap<>();

    public BlockColors() {
        // Only grass gets a tint here, one fixed colour whatever the biome.
        sources.put(BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("grass_block")), state -> 0x79C05A);
    }

    public BlockTintSource getTintSource(BlockState state, int tintIndex) {
        return sources.get(state.getBlock());
    }
}
