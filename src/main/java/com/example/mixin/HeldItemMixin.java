/*
 * Client mixin into ItemInHandRenderer.renderArmWithItem. Just before the held item is rendered,
 * it lets GunAnimator change the pose stack, using the frame's partial tick, whenever
 * GunAnimator.shouldAnimate accepts this player and stack.
 */
package com.example.mixin;

import com.example.client.GunAnimator;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public class HeldItemMixin {

    /**
     * Injecting at the renderItem call places the change after the game's own hand transforms and
     * before drawing. The handler's parameters must match those of renderArmWithItem, in order,
     * followed by CallbackInfo.
     */
    @Inject(method = "renderArmWithItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;I)V"))
    private void onRenderArmWithItem(LocalPlayer player, float partialTick, InteractionHand hand, ItemStack stack, PoseStack poseStack, SubmitNodeCollector collector, int light, CallbackInfo callback) {
        // First-person recoil kick and reload pose
        if (GunAnimator.shouldAnimate(player, stack)) {
            GunAnimator.applyTransform(poseStack, partialTick);
        }
    }
}
