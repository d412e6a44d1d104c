package com.example;

import com.example.block.ModBlocks;
import com.example.entity.ModEntities;
import com.example.item.ModItems;
import com.example.network.ModMessages;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entry point for both sides. Component types are registered before items, since items may
 * reference them.
 */
public class BasicGunMod implements ModInitializer {
	public static final String MOD_ID = "basic-gun-mod";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		// However, some things (like resources) may still be uninitialized.
		// Proceed with mild caution.

		LOGGER.info("Hello Fabric world!");

		// Register Data Component Types
		com.example.component.ModDataComponentTypes.registerDataComponentTypes();

		// Register items, blocks, entities, sounds, etc.
		ModItems.registerModItems();
		ModBlocks.registerModBlocks();
		ModEntities.registerEntities();
		com.example.sound.ModSounds.registerSounds();

		// Network Registry
		ModMessages.registerC2SPackets();
		ModMessages.registerS2CPackets();

		// Tick Damage Indicators
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.START_LEVEL_TICK.register(world -> {
			// Runs at the start of every tick of each server level, so indicator state advances
			// once per level per tick.
			com.example.damage.DamageIndicatorManager.tick(world);
		});

		// Unlock all of this mod's recipes for players when they join
		net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// This list is rebuilt on each join by scanning every loaded recipe. Only ids in the
			// MOD_ID namespace are kept, so vanilla and other mods' recipes are not awarded.
			java.util.List<net.minecraft.world.item.crafting.RecipeHolder<?>> modRecipes = new java.util.ArrayList<>();
			for (net.minecraft.world.item.crafting.RecipeHolder<?> r : server.getRecipeManager().getRecipes()) {
				if (r.id().identifier().getNamespace().equals(MOD_ID)) {
					modRecipes.add(r);
				}
			}
			handler.player.awardRecipes(modRecipes);
		});

		// This logs each recipe namespace once on server start. A HashSet removes duplicates, so
		// the order in the line is not fixed.
		net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			java.util.Set<String> namespaces = new java.util.HashSet<>();
			for (net.minecraft.world.item.crafting.RecipeHolder<?> r : server.getRecipeManager().getRecipes()) {
				namespaces.add(r.id().identifier().getNamespace());
			}
			LOGGER.info("Loaded namespaces: " + String.join(", ", namespaces));
		});

		// Explicitly prevent gun items from breaking blocks
		net.fabricmc.fabric.api.event.player.AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
			net.minecraft.world.item.Item item = player.getMainHandItem().getItem();
			// Only the main hand is checked, whatever hand the event reports. FAIL cancels
			// breaking while a GunItem is held, and PASS leaves the attack to other listeners and
			// vanilla.
			return (item instanceof com.example.item.GunItem) ? net.minecraft.world.InteractionResult.FAIL : net.minecraft.world.InteractionResult.PASS;
		});

		// Entity attacks are left to vanilla handling
		net.fabricmc.fabric.api.event.player.AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// This always returns PASS, so the listener never changes entity attacks.
			return net.minecraft.world.InteractionResult.PASS;
		});
	}
}
