/*
 * Client mixin on GameRenderer.getFov. It divides the computed field of view by the client's
 * sniper zoom while the local player holds a sniper rifle in the main hand and is using an item,
 * e.g. 70 with a zoom of 4 gives 17.5.
 */
package com.example.mixin;

import com.example.client.BasicGunModClient;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public class FovMixin {

    /**
     * At RETURN with cancellable set, getReturnValue holds the game's result and setReturnValue
     * replaces it.
     */
    @Inject(method = "getFov(Lnet/minecraft/client/Camera;FZ)F", at = @At("RETURN"), cancellable = true)
    private void onGetFov(Camera camera, float partialTick, boolean useFovSetting, CallbackInfoReturnable<Float> callback) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null)
            return;

        // Scoped sniper: narrow the view by the zoom level
        if (BasicGunModClient.isSniperRifle(minecraft.player.getMainHandItem().getItem()) && minecraft.player.isUsingItem()) {
            callback.setReturnValue(callback.getReturnValue() / BasicGunModClient.sniperZoom);
        }
    }
}
