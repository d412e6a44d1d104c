/*
 * Defines a block type that forwards its construction properties to Block and overrides the
 * server-side tick with an empty body.
 */
package com.example.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class TestBlock extends Block {

    public TestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Called with the server level, so it never runs on the client; the empty body leaves the
     * block state and world unchanged.
     */
    @Override
    public void tick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
    }
}
