/*
 * A thrown rocket projectile, shown as the rocket-ammo item. On the server it makes a
 * block-breaking explosion of power 4 at its position as soon as it hits a block or an entity,
 * then removes itself.
 */
package com.example.entity;

import com.example.item.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class RocketEntity extends ThrowableItemProjectile {

    /**
     * Constructor from the type and level alone, the shape that an entity type's factory calls; it
     * sets no owner.
     */
    public RocketEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level world) {
        super(entityType, world);
    }

    public RocketEntity(Level world, LivingEntity owner) {
        super(ModEntities.ROCKET, owner, world, new ItemStack(ModItems.ROCKET_AMMO));
    }

    protected Item getDefaultItem() {
        return ModItems.ROCKET_AMMO;
    }

    @Override
    protected void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);
        this.explode();
    }

    @Override
    protected void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);
        this.explode();
    }

    /**
     * Client copies do nothing here. The rocket passes itself as the explosion's source, and
     * discarding it afterwards stops any further hits.
     */
    private void explode() {
        if (!this.level().isClientSide()) {
            this.level().explode(this, this.getX(), this.getY(), this.getZ(), 4.0f, Level.ExplosionInteraction.BLOCK);
            this.discard();
        }
    }
}
