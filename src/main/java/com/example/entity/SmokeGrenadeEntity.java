/*
 * Throwable smoke grenade that waits out a 40-tick fuse, then slows horizontally and emits smoke
 * until its smoke duration runs out and the server removes it. tick drives both phases from the
 * two counters, and onHitBlock bounces it off the struck face at half speed.
 */
package com.example.entity;

import com.example.item.ModItems;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class SmokeGrenadeEntity extends ThrowableItemProjectile {
    /**
     * Ticks left before smoke starts; smokeDuration only counts down once this reaches zero.
     */
    private int fuseTimer = 40;
    private int smokeDuration = 300; // 15 seconds of smoke
    
    public SmokeGrenadeEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level world) {
        super(entityType, world);
    }

    public SmokeGrenadeEntity(Level world, LivingEntity owner) {
        super(ModEntities.SMOKE_GRENADE, owner, world, new ItemStack(ModItems.SMOKE_GRENADE));
    }

    public SmokeGrenadeEntity(Level world, double x, double y, double z) {
        super(ModEntities.SMOKE_GRENADE, x, y, z, world, new ItemStack(ModItems.SMOKE_GRENADE));
    }

    protected Item getDefaultItem() {
        return ModItems.SMOKE_GRENADE;
    }

    @Override
    public void tick() {
        super.tick();
        if (fuseTimer > 0) {
            fuseTimer--;
        } else {
            smokeDuration--;
            // Slow down significantly once popped
            net.minecraft.world.phys.Vec3 vel = this.getDeltaMovement();
            // Applied every smoke tick, so horizontal speed shrinks geometrically, e.g. 0.4
            // becomes 0.2 then 0.1, while vertical speed is kept so it still falls.
            this.setDeltaMovement(vel.x * 0.5, vel.y, vel.z * 0.5);
            
            // Removal is done only on the server side.
            if (smokeDuration <= 0 && !this.level().isClientSide()) {
                this.discard();
            } else if (this.level() instanceof net.minecraft.server.level.ServerLevel world) {
                // Emits 8 particles every other tick, spread 1.5 blocks horizontally and 1.0
                // vertically around a point half a block above the grenade.
                if (this.tickCount % 2 == 0) {
                    world.sendParticles(net.minecraft.core.particles.ParticleTypes.CAMPFIRE_COSY_SMOKE, this.getX(), this.getY() + 0.5, this.getZ(), 8, 1.5, 1.0, 1.5, 0.02);
                }
                // Counting down from 300, this plays at 280, 240, down to 40, seven times; at 0
                // the grenade is discarded instead.
                if (smokeDuration % 40 == 0) {
                    this.level().playSound(null, this.blockPosition(), SoundEvents.FIRE_EXTINGUISH, net.minecraft.sounds.SoundSource.NEUTRAL, 0.5f, 0.5f);
                }
            }
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);
        
        // Only hits faster than 0.08 make the impact sound, and only on the server.
        if (this.getDeltaMovement().length() > 0.08 && !this.level().isClientSide()) {
            this.level().playSound(null, this.blockPosition(), SoundEvents.ANVIL_PLACE, net.minecraft.sounds.SoundSource.NEUTRAL, 0.5f, 1.5f);
        }
        
        net.minecraft.world.phys.Vec3 vel = this.getDeltaMovement();
        net.minecraft.core.Direction dir = blockHitResult.getDirection();
        
        double damping = 0.5; // Halves the velocity on every bounce
        // Negates the velocity along the struck face's axis and halves every component, e.g. (0.4,
        // -0.6, 0) hitting a floor becomes (0.2, 0.3, 0).
        if (dir.getAxis() == net.minecraft.core.Direction.Axis.X) {
            this.setDeltaMovement(-vel.x * damping, vel.y * damping, vel.z * damping);
        } else if (dir.getAxis() == net.minecraft.core.Direction.Axis.Y) {
            this.setDeltaMovement(vel.x * damping, -vel.y * damping, vel.z * damping);
        } else {
            this.setDeltaMovement(vel.x * damping, vel.y * damping, -vel.z * damping);
        }
    }
}
