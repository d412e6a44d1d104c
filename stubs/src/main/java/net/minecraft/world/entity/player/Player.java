// Stand-in for Minecraft's Player: inventory, creative mode (no damage taken), overlay messages and known recipes.
package net.minecraft.world.entity.player;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private boolean creative;
    private final Set<ResourceKey<Recipe<?>>> knownRecipes = new LinkedHashSet<>();

    protected Player(Level level) {
        super(EntityTypes.PLAYER, level);
    }

    public Inventory getInventory() { return inventory; }
    public boolean isCreative() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    /** A player in creative takes no damage. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Creative refuses all damage here, while Minecraft still lets through damage that
        // bypasses invulnerability, such as falling out of the world.
        return !creative && super.hurtServer(level, source, amount);
    }

    @Override
    public float getEyeHeight() {
        // Fixed at standing height, whereas Minecraft lowers the player's eyes when crouching or
        // swimming.
        return 1.62f;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.getSelectedItem();
        if (slot == EquipmentSlot.OFFHAND) return inventory.getItem(Inventory.SLOT_OFFHAND);
        return super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.setItem(Inventory.SLOT_OFFHAND, stack);
        else super.setItemSlot(slot, stack);
    }

    public void sendOverlayMessage(Component message) {
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level().playSound(null, getX(), getY(), getZ(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    public int awardRecipes(Collection<RecipeHolder<?>> recipes) {
        int before = knownRecipes.size();
        recipes.forEach(r -> knownRecipes.add(r.id()));
        return knownRecipes.size() - before;
    }

    public Set<ResourceKey<Recipe<?>>> getKnownRecipes() {
        return knownRecipes;
    }

    @Override
    protected boolean isPlayer() {
        return true;
    }
}
