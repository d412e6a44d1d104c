// Stand-in for Minecraft's creative tab: an icon, a title and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;

public class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final Component title;

    public CreativeModeTab(Supplier<ItemStack> icon, Component title) {
        this.icon = icon;
        this.title = title;
    }

    public ItemStack getIconItem() {
        return icon.get();
    }

    public Component getDisplayName() {
        return title;
    }

    /** The items shown in the tab, as the tab's modify-output events fill it. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getKey(this));
        CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(item -> items.add(new ItemStack(item)));
        return items;
    }
}
