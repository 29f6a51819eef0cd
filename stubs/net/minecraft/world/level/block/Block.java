// Stand-in for the game.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Item item;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean hasItem) {
        this.item = hasItem ? new Item() : Items.AIR;
    }

    public Item asItem() {
        return item;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
