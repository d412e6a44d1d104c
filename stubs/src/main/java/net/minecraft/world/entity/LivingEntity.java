// Stand-in for Minecraft's LivingEntity: health and damage with armor, equipment, effects, item use, standing and falling.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class LivingEntity extends Entity {
    private float health;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private InteractionHand usedHand;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private boolean sprinting, shiftKeyDown;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    /**
     * Fixed at 20 in this stub, whereas Minecraft reads the max-health attribute.
     */
    public float getMaxHealth() { return 20.0f; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }
    public boolean isDeadOrDying() { return health <= 0; }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    @Override
    public boolean isPickable() {
        return isAlive();
    }

    /** Damage on the server: none while the last hit's invulnerability lasts, else armor then health; death removes it. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // During invulnerability every hit is refused here, whereas Minecraft still applies the
        // part of a stronger hit that exceeds the last one.
        if (!isAlive() || invulnerableTime > 10) return false;
        invulnerableTime = 20;
        actuallyHurt(level, source, amount);
        // Death removes the entity at once in this stub, unlike Minecraft, which plays a death
        // animation before removing it.
        if (isDeadOrDying()) discard();
        return true;
    }

    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        amount = getDamageAfterArmorAbsorb(source, amount);
        setHealth(getHealth() - amount);
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        float armor = getArmorValue();
        // Armor toughness is left out here, which matches Minecraft only for zero toughness; for
        // example, 10 armor against 8 damage gives 8 × (1 − 6/25) = 6.08.
        return amount * (1.0f - Math.min(20.0f, Math.max(armor / 5.0f, armor - amount / 2.0f)) / 25.0f);
    }

    public int getArmorValue() {
        int armor = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor()) armor += getItemBySlot(slot).getItem().getArmorPoints();
        }
        return armor;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public boolean addEffect(MobEffectInstance effect) {
        // A new instance replaces any existing one, while Minecraft merges it with the current
        // effect of the same kind.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        if (isUsingItem()) {
            ItemStack held = getItemInHand(usedHand);
            if (held.getItem() != useItem.getItem()) {
                stopUsingItem();
            } else {
                useItem = held;
                useItem.getItem().onUseTick(level(), this, useItem, --useItemRemaining);
                if (useItemRemaining <= 0) stopUsingItem();
            }
        }
        if (!level().isClientSide()) standOrFall();
    }

    /** Players move as their client says; other living entities fall onto the block below. Either way the block stood on is stepped on. */
    protected void standOrFall() {
        BlockPos below = BlockPos.containing(getX(), getY() - 0.2, getZ());
        if (!isPlayer()) {
            double top = below.getY() + 1;
            boolean supported = level().getBlockState(below).isSolid() && getY() - top < 1.0E-3;
            if (!supported) {
                // This stub applies only straight-down gravity of 0.08 per tick with no drag or
                // sideways motion, unlike Minecraft's full movement physics.
                double dy = getDeltaMovement().y - 0.08;
                double newY = getY() + dy;
                for (int y = (int) Math.floor(getY()) - 1; y >= Math.floor(newY); y--) {
                    if (level().getBlockState(new BlockPos(below.getX(), y, below.getZ())).isSolid()) {
                        newY = y + 1;
                        dy = 0;
                        break;
                    }
                }
                setDeltaMovement(getDeltaMovement().x, dy, getDeltaMovement().z);
                setPos(getX(), newY, getZ());
                supported = dy == 0;
            } else {
                setPos(getX(), top, getZ());
                setDeltaMovement(getDeltaMovement().x, 0, getDeltaMovement().z);
            }
            setOnGround(supported);
            below = BlockPos.containing(getX(), getY() - 0.2, getZ());
        } else {
            setOnGround(level().getBlockState(below).isSolid() && getY() - (below.getY() + 1) < 1.0E-3);
        }
        BlockState state = level().getBlockState(below);
        if (onGround() && state.isSolid()) state.getBlock().stepOn(level(), below, state, this);
    }

    protected boolean isPlayer() {
        return false;
    }
}
