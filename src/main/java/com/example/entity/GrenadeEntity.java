/*
 * Thrown grenade projectile that counts down a fuse every tick and, on the server, explodes when
 * the fuse reaches zero, then removes itself. Until it detonates, block and entity hits reflect
 * and damp its velocity. Ground contact adds friction each tick, so it skids to a stop instead of
 * bouncing. The fuseTimer field is its only state of its own: tick both decrements it and triggers
 * the explosion.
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
import net.minecraft.world.phys.EntityHitResult;

public class GrenadeEntity extends ThrowableItemProjectile {
    // 60 ticks (3 seconds) before exploding
    private int fuseTimer = 60; 
    
    public GrenadeEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level world) {
        super(entityType, world);
    }

    public GrenadeEntity(Level world, LivingEntity owner) {
        super(ModEntities.GRENADE, owner, world, new ItemStack(ModItems.GRENADE));
    }

    public GrenadeEntity(Level world, double x, double y, double z) {
        super(ModEntities.GRENADE, x, y, z, world, new ItemStack(ModItems.GRENADE));
    }

    protected Item getDefaultItem() {
        return ModItems.GRENADE;
    }

    @Override
    public void tick() {
        super.tick();
        // Apply heavy ground friction so it stops bouncing after landing
        if (this.onGround()) {
            net.minecraft.world.phys.Vec3 vel = this.getDeltaMovement();
            // Horizontal speed is multiplied by 0.82 on each grounded tick, so after 10 ticks
            // about 14% remains; vertical speed is left to gravity.
            this.setDeltaMovement(vel.x * 0.82, vel.y, vel.z * 0.82);
        }
        
        this.fuseTimer--;
        // The client check keeps the explosion server-only; on the client the count simply keeps
        // falling below zero.
        if (this.fuseTimer <= 0 && !this.level().isClientSide()) {
            this.explode();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);
        net.minecraft.world.phys.Vec3 vel = this.getDeltaMovement();
        double speed = vel.length();
        
        // Impacts at speed 0.08 or less make no sound; for example, speed 0.5 gives volume
        // min(0.6, 0.25) = 0.25 and pitch 1.2 + 0.2 = 1.4.
        if (speed > 0.08 && !this.level().isClientSide()) {
            float vol = Math.min(0.6f, (float)(speed * 0.5));
            float pitch = 1.2f + (float)(0.4 * speed);
            this.level().playSound(null, this.blockPosition(), SoundEvents.ANVIL_PLACE, net.minecraft.sounds.SoundSource.NEUTRAL, vol, pitch);
        }
        
        if (!this.level().isClientSide() && this.level() instanceof net.minecraft.server.level.ServerLevel world) {
            world.sendParticles(net.minecraft.core.particles.ParticleTypes.CRIT, this.getX(), this.getY(), this.getZ(), 3, 0.1, 0.1, 0.1, 0.05);
        }
        
        net.minecraft.core.Direction dir = blockHitResult.getDirection();
        
        double bounceMultiplier = 0.15; // Severely reduced bounciness (retains 15% of the velocity)
        double retainedSpeed = 0.4;     // Loses most speed on impact
        
        // The axis of the hit face picks which component is reversed and cut to 15%; the other two
        // keep 40%.
        if (dir.getAxis() == net.minecraft.core.Direction.Axis.X) {
            this.setDeltaMovement(-vel.x * bounceMultiplier, vel.y * retainedSpeed, vel.z * retainedSpeed);
        } else if (dir.getAxis() == net.minecraft.core.Direction.Axis.Y) {
            double nextY = -vel.y * bounceMultiplier;
            // A hit on a top face cancels tiny hops: falling at -0.4 gives 0.06, which is below
            // 0.08, so it rests at 0, while falling at -1.0 still bounces up at 0.15.
            if (dir == net.minecraft.core.Direction.UP && nextY < 0.08) {
                nextY = 0.0; 
            }
            this.setDeltaMovement(vel.x * retainedSpeed, nextY, vel.z * retainedSpeed);
        } else {
            this.setDeltaMovement(vel.x * retainedSpeed, vel.y * retainedSpeed, -vel.z * bounceMultiplier);
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);
        net.minecraft.world.phys.Vec3 vel = this.getDeltaMovement();
        double speed = vel.length();
        
        if (speed > 0.08 && !this.level().isClientSide()) {
            this.level().playSound(null, this.blockPosition(), SoundEvents.ANVIL_PLACE, net.minecraft.sounds.SoundSource.NEUTRAL, 0.4F, 2.0F);
        }
        
        // Entities are squishy, don't retain much velocity either
        this.setDeltaMovement(-vel.x * 0.15, Math.abs(vel.y) * 0.15 + 0.05, -vel.z * 0.15);
    }

    private void explode() {
        if (!this.level().isClientSide()) {
            // Power 3.0 explosion, no fire, affects blocks
            this.level().explode(
                this, 
                this.getX(), 
                this.getY(), 
                this.getZ(), 
                3.0f, 
                Level.ExplosionInteraction.BLOCK
            );
        }
        // Runs after the explosion call, so the grenade is gone once it detonates.
        this.discard();
    }
}
