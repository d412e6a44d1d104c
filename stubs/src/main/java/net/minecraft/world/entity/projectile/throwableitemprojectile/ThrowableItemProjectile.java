// Stand-in for Minecraft's thrown item projectile: flies under gravity and drag, and hits what it meets on the way.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier {
    private ItemStack item;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level, ItemStack item) {
        this(type, level);
        setPos(x, y, z);
        setItem(item);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level, ItemStack item) {
        this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, item);
        setOwner(owner);
    }

    protected abstract Item getDefaultItem();

    public void setItem(ItemStack item) {
        this.item = item.copy();
    }

    @Override
    public ItemStack getItem() {
        return item != null ? item : new ItemStack(getDefaultItem());
    }

    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        setPos(hit.getType() != HitResult.Type.MISS ? hit.getLocation() : position().add(getDeltaMovement()));
        setOnGround(hit instanceof BlockHitResult block && hit.getType() == HitResult.Type.BLOCK && block.getDirection() == Direction.UP);
        if (hit.getType() != HitResult.Type.MISS && !isRemoved()) onHit(hit);
        // Drag is 0.99 even in water here, where Minecraft slows a thrown item by 0.8 each tick.
        Vec3 motion = getDeltaMovement().scale(0.99);
        setDeltaMovement(motion.x, motion.y - getDefaultGravity(), motion.z);
    }
}
