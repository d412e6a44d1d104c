package com.example.sound;

import com.example.BasicGunMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class ModSounds {

    // Declaramos los eventos de sonido
    public static final SoundEvent PISTOL_FIRE = registerSoundEvent("pistol_fire");
    public static final SoundEvent ASSAULT_RIFLE_FIRE = registerSoundEvent("assault_rifle_fire");
    public static final SoundEvent SNIPER_RIFLE_FIRE = registerSoundEvent("sniper_rifle_fire");
    public static final SoundEvent WW1_RIFLE_FIRE = registerSoundEvent("ww1_rifle_fire");

    public static final SoundEvent RELOAD = registerSoundEvent("reload");
    public static final SoundEvent SHOTGUN_LIGHT = registerSoundEvent("shotgun_light");
    public static final SoundEvent SHOTGUN_HEAVY = registerSoundEvent("shotgun_heavy");
    public static final SoundEvent SHOTGUN_CLASSIC = registerSoundEvent("shotgun_classic");

    /**
     * Helper de registro: crea un evento de sonido de rango variable y lo registra.
     */
    private static SoundEvent registerSoundEvent(String name) {
        Identifier identifier = Identifier.fromNamespaceAndPath("basic-gun-mod", name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, identifier, SoundEvent.createVariableRangeEvent(identifier));
    }

    /**
     * Método helper para asegurarnos de que la clase se cargue.
     */
    public static void registerSounds() {
        BasicGunMod.LOGGER.info("Registering Sounds for basic-gun-mod");
    }
}
