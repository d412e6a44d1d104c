package com.example.component;

import com.example.BasicGunMod;
import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;

public class ModDataComponentTypes {
	
	// Guarda cuanta munición tiene la pistola
	public static final DataComponentType<Integer> CURRENT_AMMO = Registry.register(
			BuiltInRegistries.DATA_COMPONENT_TYPE,
			Identifier.fromNamespaceAndPath("basic-gun-mod", "current_ammo"),
			DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build()
	);

	// Guarda cuándo se pondrá lista para volver a disparar
	public static final DataComponentType<Long> NEXT_READY_TIME = Registry.register(
			BuiltInRegistries.DATA_COMPONENT_TYPE,
			Identifier.fromNamespaceAndPath("basic-gun-mod", "next_ready_time"),
			DataComponentType.<Long>builder().persistent(Codec.LONG).networkSynchronized(ByteBufCodecs.VAR_LONG).build()
	);
	
	public static void registerDataComponentTypes() {
		// Fuerza la carga de la clase y con ello los registros de arriba
		BasicGunMod.LOGGER.info("Registering Data Component Types for basic-gun-mod");
	}
}
