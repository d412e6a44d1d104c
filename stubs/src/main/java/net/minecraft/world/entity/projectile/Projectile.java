// Stand-in for Minecraft's Projectile: an owner, a launch along a look, and hits on blocks and entities.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public Entity getOwner() {
        return owner;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // Unlike Minecraft, this stub never adds the shooter's own movement to the projectile's
        // velocity.
        Vec3 motion = new Vec3(x, y, z).normalize()
                .add(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy)
                .scale(velocity);
        setDeltaMovement(motion);
        setYRot((float) Math.toDegrees(Math.atan2(-motion.x, motion.z)));
        setXRot((float) Math.toDegrees(-Math.atan2(motion.y, Math.sqrt(motion.horizontalDistanceSqr()))));
        xRotO = getXRot();
        yRotO = getYRot();
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        shoot(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
    }

    protected boolean canHitEntity(Entity entity) {
        // This stub never lets a projectile hit its owner, while Minecraft allows it once the
        // projectile has left the owner.
        return entity.isPickable() && !entity.isSpectator() && entity != owner;
    }

    protected void onHit(HitResult hit) {
        if (hit.getType() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) hit);
        else if (hit.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) hit);
    }

    protected void onHitEntity(EntityHitResult hit) {
    }

    /**
     * Does nothing in this stub; in Minecraft the struck block's state also reacts to the
     * projectile.
     */
    protected void onHitBlock(BlockHitResult hit) {
    }
}
