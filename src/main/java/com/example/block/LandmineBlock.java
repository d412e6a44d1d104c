/*
 * A pressure mine: when a living entity steps on it, the server removes the block and sets off a
 * block-breaking explosion of power 3 at its centre, e.g. at (10.5, 64.5, -3.5) for a mine at (10,
 * 64, -4).
 */
package com.example.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class LandmineBlock extends Block {

    public LandmineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) {
        // The check runs on the server only, so the blast happens once, and entities that are not
        // living never set the mine off.
        if (!world.isClientSide() && entity instanceof LivingEntity) {
            // Same power as the grenade, at the centre of the mine
            world.removeBlock(pos, false);
            world.explode(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 3.0f, Level.ExplosionInteraction.BLOCK);
        }
        super.stepOn(world, pos, state, entity);
    }
}
