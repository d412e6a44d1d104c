/*
 * Thrown grenade that bounces off blocks at half speed and detonates after a fixed 40-tick fuse,
 * whatever it hits. On detonation the server gives each living entity within 12 blocks blindness,
 * slowness and glowing for 300 ticks, sends each affected player a flash packet, plays a bang with
 * particles and discards the grenade.
 */
package com.example.entity;

import com.example.item.ModItems;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class FlashbangEntity extends ThrowableItemProjectile {
	/**
	 * Counts down once per tick on both client and server, but only the server detonates.
	 */
	private int fuseTimer = 40; // 2 seconds at 20 TPS

	public FlashbangEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level world) {
		super(entityType, world);
	}

	public FlashbangEntity(Level world, LivingEntity owner) {
		super(ModEntities.FLASHBANG, owner, world, new ItemStack(ModItems.FLASHBANG));
	}

	public FlashbangEntity(Level world, double x, double y, double z) {
		super(ModEntities.FLASHBANG, x, y, z, world, new ItemStack(ModItems.FLASHBANG));
	}

	protected Item getDefaultItem() {
		return ModItems.FLASHBANG;
	}

	@Override
	public void tick() {
		super.tick();
		this.fuseTimer--;

		// Uses <= so the grenade still detonates on a later server tick if the count has already
		// gone below zero.
		if (this.fuseTimer <= 0 && !this.level().isClientSide()) {
			explode();
		}
	}

	@Override
	protected void onHitBlock(BlockHitResult blockHitResult) {
		super.onHitBlock(blockHitResult);
		
		// The clank plays only for impacts faster than 0.08 blocks per tick, so a grenade that is
		// rolling or settling stays silent.
		if (this.getDeltaMovement().length() > 0.08 && !this.level().isClientSide()) {
			this.level().playSound(null, this.blockPosition(), SoundEvents.ANVIL_PLACE, SoundSource.NEUTRAL, 0.5f, 1.5f);
		}

		// Flips the velocity component along the struck face's axis and halves all three; for
		// example (0.4, -0.6, 0) hitting a floor becomes (0.2, 0.3, 0).
		Vec3 velocity = this.getDeltaMovement();
		Direction direction = blockHitResult.getDirection();
		double elasticity = 0.5;
		
		if (direction.getAxis() == Direction.Axis.X) {
			this.setDeltaMovement(-velocity.x * elasticity, velocity.y * elasticity, velocity.z * elasticity);
		} else if (direction.getAxis() == Direction.Axis.Y) {
			this.setDeltaMovement(velocity.x * elasticity, -velocity.y * elasticity, velocity.z * elasticity);
		} else {
			this.setDeltaMovement(velocity.x * elasticity, velocity.y * elasticity, -velocity.z * elasticity);
		}
	}

	private void explode() {
		if (!this.level().isClientSide()) {
			double radius = 12.0;
			// A cube is queried first, then the distance check below trims it to a sphere, leaving
			// out entities in the cube's corners.
			AABB area = new AABB(this.getX() - radius, this.getY() - radius, this.getZ() - radius,
			                     this.getX() + radius, this.getY() + radius, this.getZ() + radius);
			
			List<LivingEntity> entities = this.level().getEntitiesOfClass(LivingEntity.class, area, entity -> true);

			for (LivingEntity entity : entities) {
				// Squared distance is compared with 144 so no square root is needed.
				double distSq = entity.distanceToSqr(this);
				// Consistent with the radius
				if (distSq < radius * radius) {
					// 300 ticks is 15 seconds at 20 ticks per second; slowness amplifier 2 is
					// level III.
					entity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 300, 0, false, true, true));
					entity.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 300, 2, false, true, true));
					// Glowing effect
					entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 300, 0, false, false, false));
					
					// Players also get a packet carrying the same 300 duration as the effects.
					if (entity instanceof ServerPlayer serverPlayer) {
						net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(
							serverPlayer,
							new com.example.network.FlashedPayload(300)
						);
					}
				}
			}

			this.level().playSound(null, this.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.NEUTRAL, 2.0f, 2.0f);
			if (this.level() instanceof ServerLevel serverWorld) {
				serverWorld.sendParticles(ParticleTypes.EXPLOSION, this.getX(), this.getY(), this.getZ(), 2, 0.5, 0.5, 0.5, 0.1);
				serverWorld.sendParticles(ParticleTypes.END_ROD, this.getX(), this.getY(), this.getZ(), 50, 0.5, 0.5, 0.5, 0.5);
			}
		}
		this.discard();
	}
}
