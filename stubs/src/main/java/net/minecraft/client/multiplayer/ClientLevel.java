// Stand-in for Minecraft's ClientLevel: the client's view of the integrated server's level.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
    }

    @Override
    public long getGameTime() {
        return server.getGameTime();
    }

    /** The server's entities, where the client's own player stands in for its server copy. */
    @Override
    public List<Entity> getAllEntities() {
        LocalPlayer self = Minecraft.getInstance().player;
        List<Entity> entities = new ArrayList<>(server.getAllEntities());
        entities.replaceAll(e -> self != null && e.getUUID().equals(self.getUUID()) ? self : e);
        return entities;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return server.getBlockState(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state) {
        return false;
    }
}
