/*
 * Drone projectile steered by its owner: updateControl turns control input into a rotation, a
 * shooting state and a velocity, and tick applies that velocity, checks for hits along it, fires
 * if the minigun variant is shooting, and emits smoke and sounds on the server. Any hit leads to
 * explode, which detonates with a power picked from the heavy and minigun flags, returns the owner
 * to the spot stored by saveOwnerLaunchPosition, and discards the drone. The heavy, minigun,
 * shooting and ammo values live in synced entity data so both sides read the same state, while the
 * launch position and speed stay on this instance.
 */
package com.example.entity;

import com.example.item.ModItems;
import com.example.sound.ModSounds;

import java.util.Collections;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DroneEntity extends Projectile implements ItemSupplier {
	/**
	 * Synced values registered in defineSynchedData with defaults of false for each flag and 600
	 * for ammo.
	 */
	private static final EntityDataAccessor<Boolean> IS_HEAVY = SynchedEntityData.defineId(DroneEntity.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Boolean> IS_MINIGUN = SynchedEntityData.defineId(DroneEntity.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Boolean> IS_SHOOTING = SynchedEntityData.defineId(DroneEntity.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Integer> AMMO = SynchedEntityData.defineId(DroneEntity.class, EntityDataSerializers.INT);
	
	/**
	 * Makes explode run only once, even if several hits arrive before the drone is gone.
	 */
	private boolean isExploded = false;
	/**
	 * Owner position, facing and dimension captured by saveOwnerLaunchPosition; they are only used
	 * once hasSavedLaunchPosition is true.
	 */
	private double launchX, launchY, launchZ;
	private float launchYaw, launchPitch;
	private ResourceKey<Level> launchDimension;
	private boolean hasSavedLaunchPosition = false;
	/**
	 * Makes teleportOwnerBack one-shot: sneaking, exploding and removal can each call it, but only
	 * the first call moves the player.
	 */
	private boolean hasTeleportedBack = false;
	/**
	 * Set when the owner sneaks; after that updateControl ignores all input, so the drone keeps
	 * flying on its last velocity.
	 */
	private boolean isAutonomous = false;
	/**
	 * Multiplier on the unit direction vector, in blocks per tick; updateControl keeps it between
	 * 0.2 and 3.0, and it also scales the buzz and wing sounds.
	 */
	private float droneSpeed = 1.0f;

	/**
	 * Must run before teleportOwnerBack can do anything, since it is the only place that sets
	 * hasSavedLaunchPosition.
	 */
	public void saveOwnerLaunchPosition(LivingEntity player) {
		this.launchX = player.getX();
		this.launchY = player.getY();
		this.launchZ = player.getZ();
		this.launchYaw = player.getYRot();
		this.launchPitch = player.getXRot();
		this.launchDimension = player.level().dimension();
		this.hasSavedLaunchPosition = true;
	}

	public void teleportOwnerBack(ServerPlayer player) {
		// The one-shot flag is set before the dimension lookup, so if getLevel returns null the
		// player is not moved and later calls will not retry.
		if (hasSavedLaunchPosition && player.isAlive() && !hasTeleportedBack) {
			this.hasTeleportedBack = true;
			ServerLevel targetWorld = player.level().getServer().getLevel(this.launchDimension);
			if (targetWorld != null) {
				player.setCamera(player);
				player.teleportTo(targetWorld, launchX, launchY, launchZ, Collections.emptySet(), launchYaw, launchPitch, false);
				// Clears momentum so the player does not keep drifting after arriving.
				player.setDeltaMovement(Vec3.ZERO);
				player.needsSync = true; // Force sync
			}
		}
	}

	public DroneEntity(EntityType<? extends Projectile> entityType, Level world) {
		super(entityType, world);
	}

	public DroneEntity(Level world, LivingEntity owner) {
		super(ModEntities.DRONE, world);
		this.setOwner(owner);
		// Starts at the owner's feet position horizontally, 0.1 below eye height.
		this.setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
	}

	@Nullable
	public UUID getOwnerUuid() {
		return this.getOwner() != null ? this.getOwner().getUUID() : null;
	}

	public boolean isHeavy() {
		return this.entityData.get(IS_HEAVY);
	}

	public void setHeavy(boolean heavy) {
		this.entityData.set(IS_HEAVY, heavy);
	}

	public boolean isMinigun() {
		return this.entityData.get(IS_MINIGUN);
	}

	public void setMinigun(boolean minigun) {
		this.entityData.set(IS_MINIGUN, minigun);
	}

	public boolean isShooting() {
		return this.entityData.get(IS_SHOOTING);
	}

	public void setShooting(boolean shooting) {
		this.entityData.set(IS_SHOOTING, shooting);
	}

	public int getAmmo() {
		return this.entityData.get(AMMO);
	}

	public void setAmmo(int ammo) {
		this.entityData.set(AMMO, ammo);
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(IS_HEAVY, false);
		builder.define(IS_MINIGUN, false);
		builder.define(IS_SHOOTING, false);
		builder.define(AMMO, 600);
	}

	@Override
	public ItemStack getItem() {
		// Minigun is checked first, so it wins when both the minigun and heavy flags are set.
		if (isMinigun()) return new ItemStack(ModItems.MINIGUN_DRONE);
		return this.isHeavy() ? new ItemStack(ModItems.HEAVY_DRONE) : new ItemStack(ModItems.DRONE);
	}

	@Override
	public void tick() {
		super.tick();
		
		// The hit check runs along this tick's velocity before the position is moved.
		HitResult anyHitResult = ProjectileUtil.getHitResultOnMoveVector(this, entity -> canHitEntity(entity));
		if (anyHitResult.getType() != HitResult.Type.MISS) {
			onHit(anyHitResult);
		}

		Vec3 movement = this.getDeltaMovement();
		// Movement is applied by hand from the velocity with no gravity or drag here, so the drone
		// holds whatever velocity updateControl last set.
		double nextX = this.getX() + movement.x;
		double nextY = this.getY() + movement.y;
		double nextZ = this.getZ() + movement.z;

		this.setPos(nextX, nextY, nextZ);

		if (this.level() instanceof ServerLevel serverWorld) {
			// Smoke every other tick, so ten puffs a second at 20 ticks per second.
			if (this.tickCount % 2 == 0) {
				serverWorld.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, this.getX(), this.getY(), this.getZ(), 1, 0, 0, 0, 0);
			}
			// Fires once per server tick while shooting, so the default 600 rounds last 30 seconds
			// of continuous fire.
			if (isMinigun() && isShooting()) {
				shootFromDrone(serverWorld);
			}

			// Zumbido suave y constante de la abeja
			if (this.tickCount % 15 == 0) {
				// At the default speed of 1.0 this gives volume 0.40 and pitch 1.45; at the 3.0
				// cap, 0.50 and 1.75.
				float vol = 0.35f + (droneSpeed * 0.05f);
				float pitch = 1.3f + (droneSpeed * 0.15f);
				serverWorld.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.BEE_LOOP, SoundSource.NEUTRAL, vol, pitch);
			}

			// Aleteo
			if (this.tickCount % 30 == 0) {
				// At speed 1.0 this gives volume 0.15 and pitch 0.9; at 3.0, volume 0.25 and pitch
				// 1.1.
				float vol = 0.1f + (droneSpeed / 3.0f) * 0.15f;
				float pitch = 0.8f + (droneSpeed / 3.0f) * 0.3f;
				serverWorld.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.ELYTRA_FLYING, SoundSource.NEUTRAL, vol, pitch);
			}
		}
	}

	private void shootFromDrone(ServerLevel serverWorld) {
		// An empty drone clears the shooting flag so tick stops calling this method.
		if (this.getAmmo() <= 0) {
			setShooting(false);
			return;
		}

		// Fires only with a player owner; otherwise no ammo is spent and nothing happens, and the
		// damage below is credited to that player.
		if (this.getOwner() instanceof Player player) {
			this.setAmmo(this.getAmmo() - 1);

			double maxDist = 100.0;
			Vec3 startPos = new Vec3(this.getX(), this.getY() + 0.1, this.getZ());
			Vec3 rotation = this.getViewVector(1.0f);
			
			float spreadFactor = 0.05f; 
			net.minecraft.util.RandomSource random = this.getRandom();
			// Adds up to 0.025 either way on each axis of the unit view vector, then renormalizes,
			// giving a small random spread per shot.
			rotation = rotation.add(
				(random.nextFloat() - 0.5f) * spreadFactor, 
				(random.nextFloat() - 0.5f) * spreadFactor, 
				(random.nextFloat() - 0.5f) * spreadFactor
			).normalize();
			
			Vec3 endPos = startPos.add(rotation.x * maxDist, rotation.y * maxDist, rotation.z * maxDist);

			// The block ray is traced first so the entity search stops at the first solid block
			// and cannot hit through walls.
			net.minecraft.world.level.ClipContext context = new net.minecraft.world.level.ClipContext(
					startPos, endPos, 
					net.minecraft.world.level.ClipContext.Block.COLLIDER, 
					net.minecraft.world.level.ClipContext.Fluid.NONE, 
					this);
			net.minecraft.world.phys.BlockHitResult blockHit = this.level().clip(context);
			Vec3 actualEndPos = blockHit.getType() != HitResult.Type.MISS ? blockHit.getLocation() : endPos;

			// The search box covers the drone's box swept along the full 100-block ray, widened by
			// one block.
			AABB searchBox = this.getBoundingBox().expandTowards(rotation.scale(maxDist)).inflate(1.0);
			EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(
					this, startPos, actualEndPos, searchBox,
					entity -> !entity.isSpectator() && entity.isPickable(),
					maxDist * maxDist
			);

			if (entityHit != null && entityHit.getEntity() instanceof LivingEntity target) {
				net.minecraft.world.damagesource.DamageSource source = this.level().damageSources().source(net.minecraft.world.damagesource.DamageTypes.ARROW, player);
				// Clearing the invulnerability frames lets every tick's 3.5 damage land instead of
				// being ignored right after the previous hit.
				target.invulnerableTime = 0; 
				target.hurtServer(serverWorld, source, 3.5f); 
				actualEndPos = entityHit.getLocation();
			}

			serverWorld.sendParticles(ParticleTypes.DAMAGE_INDICATOR, actualEndPos.x, actualEndPos.y, actualEndPos.z, 1, 0, 0, 0, 0.1);
			serverWorld.sendParticles(ParticleTypes.FLAME, actualEndPos.x, actualEndPos.y, actualEndPos.z, 1, 0.02, 0.02, 0.02, 0.01);

			// Muzzle flash particles on both sides
			Vec3 right = new Vec3(-rotation.z, 0, rotation.x).normalize();
			// Flashes sit 0.3 blocks to either side of the muzzle, in the horizontal plane
			// perpendicular to the aim, and 0.2 blocks ahead.
			Vec3 leftTip = startPos.add(right.scale(-0.3)).add(rotation.scale(0.2));
			Vec3 rightTip = startPos.add(right.scale(0.3)).add(rotation.scale(0.2));
			serverWorld.sendParticles(ParticleTypes.FLAME, leftTip.x, leftTip.y, leftTip.z, 1, 0, 0, 0, 0);
			serverWorld.sendParticles(ParticleTypes.FLAME, rightTip.x, rightTip.y, rightTip.z, 1, 0, 0, 0, 0);

			this.level().playSound(null, this.blockPosition(), ModSounds.PISTOL_FIRE, SoundSource.PLAYERS, 0.4F, 1.6F);
		}
	}

	/**
	 * Entry point for control input; it is ignored once the drone is removed or autonomous, and
	 * sneaking hands control back for good.
	 */
	public void updateControl(float targetPitch, float targetYaw, boolean isForward, boolean isBackward, boolean isLeft, boolean isRight, boolean jumping, boolean sneaking, boolean shooting) {
		if (this.isRemoved() || isAutonomous) return;

		if (sneaking) {
			isAutonomous = true;
			setShooting(false);
			if (this.getOwner() instanceof ServerPlayer owner) {
				teleportOwnerBack(owner);
				net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(owner, new com.example.network.DroneCameraPayload(this.getId(), true));
			}
		} else {
			this.setXRot(targetPitch);
			this.setYRot(targetYaw);
			// Shooting can only be on for minigun drones.
			setShooting(isMinigun() && shooting); 

			// Velocidad variable
			if (isForward) {
				// Holding forward adds 0.05 per call, so going from 1.0 to the 3.0 cap takes 40
				// calls; backward reaches 0.2 in 16; with neither held, speed eases back toward
				// 1.0 by 0.02 per call, which takes 100 calls from 3.0.
				droneSpeed = Math.min(3.0f, droneSpeed + 0.05f);
			} else if (isBackward) {
				droneSpeed = Math.max(0.2f, droneSpeed - 0.05f);
			} else {
				if (droneSpeed > 1.0f) droneSpeed = Math.max(1.0f, droneSpeed - 0.02f);
				else if (droneSpeed < 1.0f) droneSpeed = Math.min(1.0f, droneSpeed + 0.02f);
			}

			// Converts yaw and pitch in degrees to a unit vector: yaw 0 and pitch 0 give (0, 0,
			// 1), and pitch 90 gives (0, -1, 0), straight down.
			float dirX = -Mth.sin(targetYaw * Mth.DEG_TO_RAD) * Mth.cos(targetPitch * Mth.DEG_TO_RAD);
			float dirY = -Mth.sin(targetPitch * Mth.DEG_TO_RAD);
			float dirZ = Mth.cos(targetYaw * Mth.DEG_TO_RAD) * Mth.cos(targetPitch * Mth.DEG_TO_RAD);
			
			// Velocity is replaced rather than added to, so the speed is exactly droneSpeed blocks
			// per tick.
			this.setDeltaMovement(dirX * droneSpeed, dirY * droneSpeed, dirZ * droneSpeed);
		}
	}

	@Override
	protected void onHit(HitResult hitResult) {
		super.onHit(hitResult);
		if (!this.level().isClientSide()) {
			this.explode();
		}
	}

	private void explode() {
		if (isExploded || this.level().isClientSide()) return;
		isExploded = true;
		// Heavy gives 16, minigun 8 and any other drone 4; heavy is checked first.
		float power = this.isHeavy() ? 16.0f : (this.isMinigun() ? 8.0f : 4.0f);
		this.level().explode(this, this.getX(), this.getY(), this.getZ(), power, Level.ExplosionInteraction.BLOCK);
		
		if (this.getOwner() instanceof ServerPlayer owner) {
			teleportOwnerBack(owner);
			// Si explota, desactivamos la cam de todos modos
			net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(owner, new com.example.network.DroneCameraPayload(this.getId(), true));
		}
		// Discarding goes through remove, but the owner is not teleported twice because
		// teleportOwnerBack has already set its one-shot flag.
		this.discard();
	}

	@Override
	public void remove(RemovalReason reason) {
		// Covers removals that skip explode; the owner is returned only if they are still viewing
		// through this drone.
		if (!this.level().isClientSide() && this.getOwner() instanceof ServerPlayer owner) {
			if (owner.getCamera() == this) teleportOwnerBack(owner);
		}
		super.remove(reason);
	}
}
