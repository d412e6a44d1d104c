/*
 * A grenade item whose throw spawns a flashbang entity; GrenadeItem.use calls this createEntity
 * and does the aiming, spawning and stack handling.
 */
package com.example.item;

import com.example.entity.FlashbangEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;

public class FlashbangItem extends GrenadeItem {

    public FlashbangItem(Properties settings) {
        super(settings);
    }

    @Override
    protected ThrowableItemProjectile createEntity(Level world, Player user) {
        return new FlashbangEntity(world, user);
    }
}
