// Stand-in for Minecraft's vanilla damage types the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("minecraft", "damage_type"));
    public static final ResourceKey<DamageType> ARROW = key("arrow");
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");

    private static ResourceKey<DamageType> key(String path) {
        return ResourceKey.create(REGISTRY, Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
