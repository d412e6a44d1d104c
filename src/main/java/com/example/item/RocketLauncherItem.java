/*
 * Implements a single-shot launcher that spends one stored round per shot. On the server it spawns
 * a rocket entity, pushes the shooter backward and plays two launch sounds. Ammo is read from and
 * written to the stack's CURRENT_AMMO data component, so the ammo count belongs to each item
 * stack, not to the item.
 */
package com.example.item;

import com.example.component.ModDataComponentTypes;

public class RocketLauncherItem extends GunItem {
    public RocketLauncherItem(Properties settings, int maxAmmo, int cooldownTicks, float damage, net.minecraft.world.item.Item requiredAmmo, boolean isAutomatic) {
        // isAutomatic is ignored: the launcher always fires single rockets in SEMI mode.
        super(settings, maxAmmo, cooldownTicks, damage, requiredAmmo, FireMode.SEMI, 1, 0.0f, false, true);
    }

    @Override
    public boolean tryShoot(net.minecraft.world.level.Level world, net.minecraft.world.entity.player.Player user, net.minecraft.world.item.ItemStack stack) {
        // A stack without the component counts as zero ammo, so it takes the empty branch.
        int currentAmmo = stack.getOrDefault(ModDataComponentTypes.CURRENT_AMMO, 0);

        // When empty, the server plays a dispenser-fail click at pitch 1.2, and both sides return
        // false so the caller knows no shot was fired.
        if (currentAmmo <= 0) {
            if (!world.isClientSide()) {
                world.playSound(null, user.blockPosition(), net.minecraft.sounds.SoundEvents.DISPENSER_FAIL,
                        net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.2f);
            }
            return false;
        }

        // Spawning, the ammo decrement and the sounds run only on the server, while the client
        // still returns true whenever ammo is above zero.
        if (!world.isClientSide()) {
            com.example.entity.RocketEntity rocket = new com.example.entity.RocketEntity(world, user);
            rocket.setItem(new net.minecraft.world.item.ItemStack(ModItems.ROCKET_AMMO));
            // The rocket is aimed along the player's pitch and yaw at speed 3.0 with zero
            // inaccuracy.
            rocket.shootFromRotation(user, user.getXRot(), user.getYRot(), 0.0F, 3.0F, 0.0F);
            world.addFreshEntity(rocket);

            stack.set(ModDataComponentTypes.CURRENT_AMMO, currentAmmo - 1);
            
            // Knockback
            net.minecraft.world.phys.Vec3 look = user.getLookAngle();
            // The push goes against the look vector, scaled by 2; looking straight down (look y =
            // -1) pushes the player up by 2.
            user.push(-look.x * 2.0, -look.y * 2.0, -look.z * 2.0);
            user.needsSync = true;
            
            world.playSound(null, user.blockPosition(), com.example.sound.ModSounds.SHOTGUN_HEAVY,
                    net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);
            // GENERIC_EXPLODE is a holder, so value() unwraps the sound event.
            world.playSound(null, user.blockPosition(), net.minecraft.sounds.SoundEvents.GENERIC_EXPLODE.value(),
                    net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        return true;
    }
}
