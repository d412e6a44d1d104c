// Stand-in for Minecraft's ServerLevel: the flat overworld (stone below y=64, air above, blocks set by hand), its entities, sounds and particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long gameTime;
    /** What was played and shown, for the start's status and for tests. */
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();

    public record Sound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {
    }

    public record Particles(ParticleOptions type, double x, double y, double z, int count) {
    }

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public long getGameTime() {
        return gameTime;
    }

    public void advanceGameTime() {
        gameTime++;
    }

    @Override
    public List<Entity> getAllEntities() {
        return entities;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) return set;
        return (pos.getY() < 64 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state) {
        // The state is always stored with no flags, neighbour updates or chance of refusal, unlike
        // Minecraft's setBlock.
        blocks.put(pos, state);
        return true;
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The excluded player is ignored and the sound is recorded for everyone, whereas Minecraft
        // sends it to every player but that one.
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        // This stub returns the requested count, while Minecraft returns how many players the
        // particles were sent to.
        return count;
    }

    /** Ticks every entity that is still there, then forgets the removed ones. */
    public void tickEntities() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
