// Stand-in for Minecraft's Entity: position, motion, look, box and life in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    public double xo, yo, zo;
    private double x, y, z;
    private float xRot, yRot;
    public float xRotO, yRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean removed;
    public int tickCount;
    public int invulnerableTime;
    public boolean needsSync;
    protected final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        xRotO = xRot;
        yRotO = yRot;
        tickCount++;
        if (invulnerableTime > 0) invulnerableTime--;
    }

    public Level level() { return level; }
    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource getRandom() { return random; }

    public Component getName() {
        return Component.translatable(type.getDescriptionId());
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Moves the entity without it counting as movement: the last tick's position is set too. */
    public void snapTo(double x, double y, double z) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }

    public void push(double dx, double dy, double dz) {
        // Does not set needsSync, unlike Minecraft's push, which also flags the motion for syncing
        // to clients.
        setDeltaMovement(deltaMovement.add(dx, dy, dz));
    }

    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public void setXRot(float xRot) { this.xRot = Math.max(-90f, Math.min(90f, xRot)); }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot(float partialTick) { return xRotO + (xRot - xRotO) * partialTick; }
    public float getYRot(float partialTick) { return yRotO + (yRot - yRotO) * partialTick; }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85f;
    }

    public double getEyeY() {
        return y + getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, getEyeY(), z);
    }

    public Vec3 getEyePosition(float partialTick) {
        // Ignores partialTick, unlike Minecraft, which interpolates between the last and the
        // current tick's position.
        return getEyePosition();
    }

    /** The unit vector of the look: pitch down is positive, yaw 0 looks along +Z. */
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(getXRot(partialTick));
        double yaw = Math.toRadians(getYRot(partialTick));
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getLookAngle() {
        return getViewVector(1.0f);
    }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public double distanceToSqr(Entity other) {
        return position().distanceToSqr(other.position());
    }

    public double distanceToSqr(Vec3 point) {
        return position().distanceToSqr(point);
    }

    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public boolean isSpectator() { return false; }
    public boolean isPickable() { return false; }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        removed = true;
    }

    public enum RemovalReason { DISCARDED }

    @Override
    public String toString() {
        return type + "#" + id + " " + position();
    }
}
