// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        return (properties.blockDescriptionPrefix ? "block." : "item.") + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    public int getDefaultMaxStackSize() {
        return properties.maxStackSize;
    }

    public EquipmentSlot getEquipmentSlot() {
        return properties.slot;
    }

    public int getArmorPoints() {
        return properties.armor;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return 0;
    }

    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingUseTicks) {
    }

    public boolean isBarVisible(ItemStack stack) {
        return false;
    }

    public int getBarWidth(ItemStack stack) {
        // Always full width in this stub; Minecraft shrinks the 13-pixel bar with the stack's lost
        // durability.
        return 13;
    }

    public int getBarColor(ItemStack stack) {
        // Always white here; Minecraft shades the bar from green to red as durability runs out.
        return 0xFFFFFF;
    }

    public static class Properties {
        ResourceKey<Item> id;
        int maxStackSize = 64;
        EquipmentSlot slot;
        int armor;
        boolean blockDescriptionPrefix;
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /** The description id starts "block." instead of "item.", as a block's item names its block. */
        public Properties useBlockDescriptionPrefix() {
            this.blockDescriptionPrefix = true;
            return this;
        }

        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /** Armor worn in {@code slot}, worth {@code points} armor points. */
        public Properties armor(EquipmentSlot slot, int points) {
            this.slot = slot;
            this.armor = points;
            return stacksTo(1);
        }
    }
}
