// Stand-in for Minecraft's BlockItem: places its block against the face that was used.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public static final java.util.Map<Block, Item> BY_BLOCK = new java.util.HashMap<>();
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Only air next to the face is filled here; Minecraft also replaces blocks such as tall
        // grass and checks for entities in the way.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        if (!context.getLevel().getBlockState(pos).isAir()) return InteractionResult.FAIL;
        if (!context.getLevel().isClientSide()) {
            context.getLevel().setBlock(pos, block.defaultBlockState());
            if (!context.getPlayer().isCreative()) context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
