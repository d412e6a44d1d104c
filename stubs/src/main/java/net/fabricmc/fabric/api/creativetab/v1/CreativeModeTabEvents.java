// Stand-in for Fabric API's creative tab events: listeners that add entries to a tab.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTabEvents {
    private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new HashMap<>();

    public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> key) {
        return EVENTS.computeIfAbsent(key, k -> new Event<>(all -> output -> all.forEach(l -> l.modifyOutput(output))));
    }

    public interface ModifyOutput {
        void modifyOutput(Output entries);
    }

    /**
     * This output accepts only item-likes, while Fabric's output also takes item stacks.
     */
    public interface Output {
        void accept(ItemLike item);
    }
}
