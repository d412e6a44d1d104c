/*
 * A grenade item whose throw spawns a smoke grenade entity through the createEntity hook that
 * GrenadeItem.use calls; throwing and stack handling are inherited.
 */
package com.example.item;

import com.example.entity.SmokeGrenadeEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;

public class SmokeGrenadeItem extends GrenadeItem {

    public SmokeGrenadeItem(Properties settings) {
        super(settings);
    }

    @Override
    protected ThrowableItemProjectile createEntity(Level world, Player user) {
        return new SmokeGrenadeEntity(world, user);
    }
}
