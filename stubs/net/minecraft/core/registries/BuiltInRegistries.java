// Stand-in for the game: a short block registry, defaulted to air, which has no item form.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    static {
        for (String name : List.of("air", "stone", "grass_block", "dirt", "cobblestone", "deepslate", "oak_planks", "oak_log", "sand",
                "gravel", "bricks", "glass", "obsidian", "gold_block", "iron_block", "diamond_block", "bedrock")) {
            BLOCK.register(Identifier.withDefaultNamespace(name), new Block(!name.equals("air")));
        }
    }

    private BuiltInRegistries() {
    }
}
