// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public BlockBehaviour.Properties properties() {
        return properties;
    }

    public String getDescriptionId() {
        return "block." + properties.id().identifier().getNamespace() + "." + properties.id().identifier().getPath();
    }

    @Override
    public Item asItem() {
        return net.minecraft.world.item.BlockItem.BY_BLOCK.getOrDefault(this, net.minecraft.world.item.Items.AIR);
    }
}
