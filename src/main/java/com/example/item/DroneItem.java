/*
 * Launches a drone entity from the item, switches the server player's view to it, and consumes one
 * item. A ready time stored on the stack blocks reuse for 40 ticks. The two flags given to the
 * constructor are copied onto every drone it spawns.
 */
package com.example.item;

import com.example.component.ModDataComponentTypes;
import com.example.entity.DroneEntity;
import com.example.network.DroneCameraPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DroneItem extends Item {
    private final boolean isHeavy;
    /**
     * The two-argument constructor leaves this false.
     */
    private final boolean isMinigun;

    public DroneItem(Properties settings, boolean isHeavy, boolean isMinigun) {
        super(settings);
        this.isHeavy = isHeavy;
        this.isMinigun = isMinigun;
    }

    public DroneItem(Properties settings, boolean isHeavy) {
        this(settings, isHeavy, false);
    }

    public InteractionResult use(Level world, Player user, InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);
        
        // A stack with no stored time reads as 0, so its first use always passes this check.
        long nextReady = stack.getOrDefault(ModDataComponentTypes.NEXT_READY_TIME, 0L);
        if (world.getGameTime() < nextReady) {
            return InteractionResult.FAIL;
        }

        float pitch = 0.4f;
        
        // Dividing 0.4 by a random factor between 0.8 and 1.2 gives a pitch of about 0.33 to 0.5.
        world.playSound(null, user.getX(), user.getY(), user.getZ(), SoundEvents.ENDER_PEARL_THROW, SoundSource.NEUTRAL, 0.5F, pitch / (world.getRandom().nextFloat() * 0.4F + 0.8F));

        // Only the server spawns the drone and moves the camera; the sound, cooldown and shrink
        // also run on the client.
        if (!world.isClientSide() && user instanceof ServerPlayer serverPlayer) {
            DroneEntity drone = new DroneEntity(world, user);
            drone.setHeavy(this.isHeavy);
            drone.setMinigun(this.isMinigun);
            drone.shootFromRotation(user, user.getXRot(), user.getYRot(), 0.0F, 1.0F, 0.0f);
            drone.saveOwnerLaunchPosition(serverPlayer);
            world.addFreshEntity(drone);

            serverPlayer.setCamera(drone);
            // The payload carries the entity id so the client can match it to the same drone.
            ServerPlayNetworking.send(serverPlayer, new DroneCameraPayload(drone.getId(), false));
        }

        // The item is ready again 40 ticks, or two seconds, after this use.
        stack.set(ModDataComponentTypes.NEXT_READY_TIME, world.getGameTime() + 40L);
        stack.shrink(1);

        return InteractionResult.SUCCESS;
    }
}
