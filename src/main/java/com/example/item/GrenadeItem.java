/*
 * A throwable grenade: on use the server builds a projectile through createEntity, aims it along
 * the player's look and adds it to the world, and one item is taken unless the player is in
 * creative mode. Subclasses override only createEntity to throw another entity.
 */
package com.example.item;

import com.example.entity.GrenadeEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GrenadeItem extends Item {

    public GrenadeItem(Properties settings) {
        super(settings);
    }

    protected ThrowableItemProjectile createEntity(Level world, Player user) {
        return new GrenadeEntity(world, user);
    }

    @Override
    public InteractionResult use(Level world, Player user, InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);

        if (!world.isClientSide()) {
            // Thrown from the eyes along the look
            ThrowableItemProjectile thrown = createEntity(world, user);
            // With no pitch offset the throw follows the look exactly, apart from the random
            // spread.
            thrown.shootFromRotation(user, user.getXRot(), user.getYRot(), 0.0F, 1.5F, 1.0F);
            world.addFreshEntity(thrown);
        }

        if (!user.isCreative()) {
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
