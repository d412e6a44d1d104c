// Stand-in for Fabric API's key mapping registration: adds the mapping to the game's options.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;

public final class KeyMappingHelper {
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        Options.MOD_KEYS.add(mapping);
        return mapping;
    }
}
