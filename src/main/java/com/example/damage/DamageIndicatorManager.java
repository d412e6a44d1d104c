/*
 * Spawns red damage-number text displays in a server level and animates them. spawn builds and
 * registers each display, and tick sinks it, fades it and discards it after 30 ticks. Both share
 * one static list.
 */
package com.example.damage;

import com.example.BasicGunMod;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityTypes;

public class DamageIndicatorManager {
	/**
	 * Copy-on-write lets tick iterate safely while spawn adds entries; removals are collected and
	 * applied after the loop.
	 */
	private static final List<Indicator> INDICATORS = new CopyOnWriteArrayList<>();

	public static void spawn(ServerLevel world, double x, double y, double z, float amount) {
		try {
			Display.TextDisplay entity = new Display.TextDisplay(EntityTypes.TEXT_DISPLAY, world);
			
			// Format amount to 1 decimal place
			String formattedAmount = String.format(Locale.ROOT, "-%.1f", amount);
			// Strips a trailing ".0", so 5.0 shows as "-5" while 4.5 stays "-4.5".
			if (formattedAmount.endsWith(".0")) {
				formattedAmount = formattedAmount.substring(0, formattedAmount.length() - 2);
			}
			
			entity.setText(Component.literal(formattedAmount).withStyle(style -> 
				style.withColor(0xFF0000).withBold(true)
			));
			
			entity.setBackgroundColor(0); // Transparent background
			entity.setBillboardConstraints(Display.BillboardConstraints.CENTER);
			
			entity.setPos(x, y, z);
			boolean spawned = world.addFreshEntity(entity);
			
			BasicGunMod.LOGGER.info("Damage indicator spawned successfully: {} at ({}, {}, {}) with value -{}", spawned, x, y, z, amount);
			INDICATORS.add(new Indicator(entity));
		} catch (Exception e) {
			BasicGunMod.LOGGER.error("Failed to spawn damage indicator:", e);
		}
	}

	public static void tick(ServerLevel world) {
		List<Indicator> toRemove = new ArrayList<>();
		for (Indicator indicator : INDICATORS) {
			if (indicator.entity.isRemoved()) {
				toRemove.add(indicator);
				continue;
			}
			
			// An indicator only ages when tick is run with the level that holds its entity.
			if (indicator.entity.level() != world) continue;

			indicator.age++;
			if (indicator.age >= 30) { // ~1.5 seconds at 20 TPS
				indicator.entity.discard();
				toRemove.add(indicator);
				continue;
			}

			// Sink slowly
			double y = indicator.entity.getY() - 0.02;
			indicator.entity.setPos(indicator.entity.getX(), y, indicator.entity.getZ());
			
			// Fade out opacity from 255 towards 0
			int opacity = (int) (((30.0f - indicator.age) / 30.0f) * 255.0f);
			// The byte cast keeps the low 8 bits, so values above 127 become negative bytes with
			// the same bit pattern.
			indicator.entity.setTextOpacity((byte) opacity);
		}
		INDICATORS.removeAll(toRemove);
	}

	/**
	 * Pairs a display entity with the number of ticks it has aged, which only tick increments.
	 */
	private static class Indicator {
		final Display.TextDisplay entity;
		int age;

		Indicator(Display.TextDisplay entity) {
			this.entity = entity;
			this.age = 0;
		}
	}
}
