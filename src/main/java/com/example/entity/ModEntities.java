/*
 * Registers the mod's five entity types in the built-in entity registry, each as a static final
 * field set when the class initialises. Because registration lives in those initialisers,
 * registerEntities only has to be called to trigger class initialisation at startup. The three
 * throwables share one shape: a 0.4 cube with tracking range 4, updated every 10 ticks. The drone
 * and rocket are larger and are tracked from farther away.
 */
package com.example.entity;

import com.example.BasicGunMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {
    /**
     * The id passed to register and the one inside the ResourceKey given to build name the same
     * entity, so the two must stay equal.
     */
    public static final EntityType<GrenadeEntity> GRENADE = Registry.register(
        BuiltInRegistries.ENTITY_TYPE,
        Identifier.fromNamespaceAndPath("basic-gun-mod", "grenade"),
        EntityType.Builder.of(GrenadeEntity::new, MobCategory.MISC)
            .sized(0.4f, 0.4f)
            .clientTrackingRange(4)
            .updateInterval(10)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("basic-gun-mod", "grenade")))
    );
    public static final EntityType<FlashbangEntity> FLASHBANG = Registry.register(
        BuiltInRegistries.ENTITY_TYPE,
        Identifier.fromNamespaceAndPath("basic-gun-mod", "flashbang"),
        EntityType.Builder.of(FlashbangEntity::new, MobCategory.MISC)
            .sized(0.4f, 0.4f)
            .clientTrackingRange(4)
            .updateInterval(10)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("basic-gun-mod", "flashbang")))
    );
    public static final EntityType<SmokeGrenadeEntity> SMOKE_GRENADE = Registry.register(
        BuiltInRegistries.ENTITY_TYPE,
        Identifier.fromNamespaceAndPath("basic-gun-mod", "smoke_grenade"),
        EntityType.Builder.of(SmokeGrenadeEntity::new, MobCategory.MISC)
            .sized(0.4f, 0.4f)
            .clientTrackingRange(4)
            .updateInterval(10)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("basic-gun-mod", "smoke_grenade")))
    );
    /**
     * Of all five, the drone has the widest tracking range and is synced most often, every 2 ticks
     * instead of 10.
     */
    public static final EntityType<DroneEntity> DRONE = Registry.register(
        BuiltInRegistries.ENTITY_TYPE,
        Identifier.fromNamespaceAndPath("basic-gun-mod", "drone"),
        EntityType.Builder.of(DroneEntity::new, MobCategory.MISC)
            .sized(0.5f, 0.5f)
            .clientTrackingRange(128)
            .updateInterval(2)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("basic-gun-mod", "drone")))
    );
    public static final EntityType<RocketEntity> ROCKET = Registry.register(
        BuiltInRegistries.ENTITY_TYPE,
        Identifier.fromNamespaceAndPath("basic-gun-mod", "rocket"),
        EntityType.Builder.of(RocketEntity::new, MobCategory.MISC)
            .sized(0.5f, 0.5f)
            .clientTrackingRange(64)
            .updateInterval(10)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("basic-gun-mod", "rocket")))
    );

    /**
     * The body only logs, but calling this static method initialises the class, which runs the
     * registrations above if they have not already run.
     */
    public static void registerEntities() {
        BasicGunMod.LOGGER.info("Registering Entities for basic-gun-mod");
    }
}
