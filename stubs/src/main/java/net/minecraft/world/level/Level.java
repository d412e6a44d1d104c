// Stand-in for Minecraft's Level: blocks, entities, ray casts, explosions and sounds of one world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("minecraft", "overworld"));
    protected final RandomSource random = RandomSource.create();
    private final boolean clientSide;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public MinecraftServer getServer() { return null; }
    public DamageSources damageSources() { return damageSources; }

    public abstract long getGameTime();

    /** Every entity in the level, removed ones included until the end of the tick. */
    public abstract List<Entity> getAllEntities();

    public abstract BlockState getBlockState(BlockPos pos);

    public abstract boolean setBlock(BlockPos pos, BlockState state);

    public boolean removeBlock(BlockPos pos, boolean moved) {
        // Always sets air and ignores the moved flag; Minecraft leaves the block's fluid behind,
        // so a waterlogged block turns to water.
        return setBlock(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean addFreshEntity(Entity entity) {
        // This base class adds nothing and reports false; Minecraft's server level adds the entity
        // to the world.
        return false;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public Entity getEntity(int id) {
        for (Entity e : getAllEntities()) {
            if (e.getId() == id && !e.isRemoved()) return e;
        }
        return null;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().inflate(1.0E-7).intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Walks the ray cell by cell and stops at the first solid block, on the face it enters. */
    public BlockHitResult clip(ClipContext context) {
        // Every solid block counts as a full cube and the context's block and fluid modes are not
        // read, while Minecraft clips against each block's shape.
        Vec3 from = context.getFrom(), to = context.getTo(), d = to.subtract(from);
        int[] cell = {Mth.floor(from.x), Mth.floor(from.y), Mth.floor(from.z)};
        int main = Math.abs(d.x) >= Math.abs(d.y) && Math.abs(d.x) >= Math.abs(d.z) ? 0 : Math.abs(d.y) >= Math.abs(d.z) ? 1 : 2;
        if (getBlockState(new BlockPos(cell[0], cell[1], cell[2])).isSolid()) {
            return new BlockHitResult(from, Direction.facing(Direction.Axis.values()[main], d.get(main)), new BlockPos(cell[0], cell[1], cell[2]), true);
        }
        double[] tMax = new double[3], tDelta = new double[3];
        int[] step = new int[3];
        for (int a = 0; a < 3; a++) {
            double da = d.get(a);
            step[a] = da > 0 ? 1 : da < 0 ? -1 : 0;
            tDelta[a] = da == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / da);
            tMax[a] = da > 0 ? (cell[a] + 1 - from.get(a)) / da : da < 0 ? (cell[a] - from.get(a)) / da : Double.POSITIVE_INFINITY;
        }
        while (true) {
            int a = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            double t = tMax[a];
            if (t > 1) break;
            cell[a] += step[a];
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (getBlockState(pos).isSolid()) {
                double boundary = step[a] > 0 ? cell[a] : cell[a] + 1;
                double[] at = {from.x + d.x * t, from.y + d.y * t, from.z + d.z * t};
                at[a] = boundary - step[a] * 1.0E-7;
                return new BlockHitResult(new Vec3(at[0], at[1], at[2]), Direction.facing(Direction.Axis.values()[a], step[a]), pos, false);
            }
            tMax[a] += tDelta[a];
        }
        return BlockHitResult.miss(to, Direction.facing(Direction.Axis.values()[main], d.get(main)), BlockPos.containing(to.x, to.y, to.z));
    }

    /** Living entities within twice the power take damage falling off with distance; BLOCK also removes the blocks within the power. */
    public void explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        if (isClientSide()) return;
        ServerLevel level = (ServerLevel) this;
        Vec3 center = new Vec3(x, y, z);
        double reach = power * 2.0;
        for (LivingEntity living : getEntitiesOfClass(LivingEntity.class, new AABB(x, y, z, x, y, z).inflate(reach), e -> true)) {
            double distance = Math.sqrt(living.distanceToSqr(center)) / reach;
            if (distance > 1.0) continue;
            // Minecraft also scales this by how much of the entity the blast can see, so walls
            // shield it, and it pushes entities; neither happens here. Power 4 gives reach 8; an
            // entity 4 away has impact 0.5 and takes (0.25 + 0.5) / 2 * 7 * 8 + 1 = 22.
            double impact = 1.0 - distance;
            living.hurtServer(level, damageSources.explosion(source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
        // Here every non-air block whose center lies within power of the center goes, with no
        // drops; Minecraft casts rays weakened by blast resistance with random reach, and also
        // breaks blocks for MOB and TNT.
        if (interaction == ExplosionInteraction.BLOCK) {
            int r = (int) Math.ceil(power);
            BlockPos c = BlockPos.containing(x, y, z);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        BlockPos pos = new BlockPos(c.getX() + dx, c.getY() + dy, c.getZ() + dz);
                        if (pos.getCenter().distanceTo(center) <= power && !getBlockState(pos).isAir()) removeBlock(pos, false);
                    }
                }
            }
        }
        playSound(null, x, y, z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 4.0f, 1.0f);
        level.sendParticles(net.minecraft.core.particles.ParticleTypes.EXPLOSION, x, y, z, 1, 0, 0, 0, 0);
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
