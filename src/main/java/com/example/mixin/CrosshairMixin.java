package com.example.mixin;

import com.example.item.GunItem;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.renderer.RenderPipelines;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public class CrosshairMixin {

    @Inject(method = "extractCrosshair(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V", at = @At("HEAD"), cancellable = true)
    private void onRenderCrosshair(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo callback) {
        Minecraft minecraft = Minecraft.getInstance();
        // With no player, vanilla draws its own crosshair unchanged.
        if (minecraft.player == null)
            return;

        net.minecraft.world.item.ItemStack heldItem = minecraft.player.getMainHandItem();
        // Non-gun items keep the vanilla crosshair.
        if (!(heldItem.getItem() instanceof GunItem))
            return;

        // Cancel before drawing, so vanilla's crosshair is skipped for the rest of this frame.
        callback.cancel(); // Disable the default vanilla crosshair

        int width = graphics.guiWidth();
        int height = graphics.guiHeight();
        int centerX = width / 2;
        int centerY = height / 2;

        // --- Dynamic Crosshair Spread Logic ---
        float spread = 0.0f;
        net.minecraft.world.item.Item currentGunItem = minecraft.player.getMainHandItem().getItem();

        // --- Sniper Scope Overlay ---
        // Accurate Sniper Scope Overlay
        if (com.example.client.BasicGunModClient.isSniperRifle(currentGunItem) && minecraft.player.isUsingItem()) {
            // 1. Draw Texture Scope
            net.minecraft.resources.Identifier scopeTexture = net.minecraft.resources.Identifier.fromNamespaceAndPath("basic-gun-mod", "textures/misc/cs_scope.png");

            // The scope is a square on the shorter screen side, centered. At 854x480 it is 480
            // wide at x=187, y=0, so the top and bottom bars below have zero height.
            int scopeSize = Math.min(width, height);
            int scopeX = (width - scopeSize) / 2;
            int scopeY = (height - scopeSize) / 2;
            // Stretches the whole 512x512 texture over a scopeSize square, so the scope art scales
            // with the window instead of tiling.
            graphics.blit(RenderPipelines.GUI_TEXTURED, scopeTexture, scopeX, scopeY, 0.0f, 0.0f, scopeSize, scopeSize, 512, 512, 512, 512);

            // 2. Draw 4-sided Mask (Blackout outside the scope area)
            int maskColor = 0xFF000000; // Pure Black

            // Top bar
            graphics.fill(0, 0, width, scopeY, maskColor);
            // Bottom bar
            graphics.fill(0, scopeY + scopeSize, width, height, maskColor);
            // Left bar
            graphics.fill(0, scopeY, scopeX, scopeY + scopeSize, maskColor);
            // Right bar
            graphics.fill(scopeX + scopeSize, scopeY, width, scopeY + scopeSize, maskColor);

            // 3. Draw Crosshair Lines INSIDE the scope
            int lineColor = 0xFF000000; // Black lines
            // Horizontal center line (spanning scope width)
            graphics.fill(scopeX, centerY, scopeX + scopeSize, centerY + 1, lineColor);
            // Vertical center line (spanning scope height)
            graphics.fill(centerX, scopeY, centerX + 1, scopeY + scopeSize, lineColor);

            // 4. Dynamic Dot Spread indicators
            float aimSpread = 0.0f;
            // Sprinting wins over walking. 0.001 is squared horizontal speed, about 0.03 blocks
            // per tick.
            if (minecraft.player.isSprinting())
                aimSpread = 15.0f;
            else if (minecraft.player.getDeltaMovement().horizontalDistanceSqr() > 0.001)
                aimSpread = 8.0f;

            int aimColor = 0xFFFF0000; // Red dot for spread
            // Only whether aimSpread is positive matters here; the dot is always 3x3.
            if (aimSpread > 0.0f) {
                graphics.fill(centerX - 1, centerY - 1, centerX + 2, centerY + 2, aimColor);
            }

            callback.cancel();
            return;
        }

        // An unscoped sniper gets the widest gap, 30.
        if (com.example.client.BasicGunModClient.isSniperRifle(currentGunItem) && !minecraft.player.isUsingItem()) {
            // Unscoped sniper: make the spread huge so it's useless
            spread = 30.0f;
        } else {
            // Normal dynamic spread
            if (minecraft.player.isSprinting()) {
                spread = 10.0f;
            } else if (minecraft.player.getDeltaMovement().horizontalDistanceSqr() > 0.001) {
                spread = 5.0f;
            } else {
                spread = 2.0f; // Slight stationary spread
            }
        }

        int color = 0xFFFFFFFF; // White lines
        // All spreads are whole numbers, so the cast loses nothing.
        int offset = (int) spread;

        // Use GunItem methods for high-fidelity UI feedback
        GunItem gun = null;
        // The instanceof check at the top guarantees this matches, so gun is non-null below.
        if (currentGunItem instanceof GunItem g)
            gun = g;

        // Check if it's a Shotgun (Multi-pellet)
        if (gun != null && gun.getPelletCount() > 1) {
            // Draw a special SpreadSquare or wider crosshair for Shotguns
            int spreadRadius = 10 + offset; // Visual approximation

            // Central dot
            graphics.fill(centerX, centerY, centerX + 1, centerY + 1, color);

            // Dynamic area indicator (hollow square to represent SpreadSquare)
            // Top, Bottom, Left, Right segments
            int r = spreadRadius;
            // Each edge is one pixel thick and 2r+1 long, so the square is symmetric about the
            // center pixel. Standing still gives r=12, a 25-pixel square.
            graphics.fill(centerX - r, centerY - r, centerX + r + 1, centerY - r + 1, color); // Top
            graphics.fill(centerX - r, centerY + r, centerX + r + 1, centerY + r + 1, color); // Bottom
            graphics.fill(centerX - r, centerY - r, centerX - r + 1, centerY + r + 1, color); // Left
            graphics.fill(centerX + r, centerY - r, centerX + r + 1, centerY + r + 1, color); // Right
        } else {
            // Draw standard dynamic crosshair (spreading lines)
            int lineLength = 3;

            // Top line
            graphics.fill(centerX, centerY - offset - lineLength, centerX + 1, centerY - offset, color);
            // Bottom line
            graphics.fill(centerX, centerY + offset + 1, centerX + 1, centerY + offset + lineLength + 1, color);
            // Left line
            graphics.fill(centerX - offset - lineLength, centerY, centerX - offset, centerY + 1, color);
            // Right line
            graphics.fill(centerX + offset + 1, centerY, centerX + offset + lineLength + 1, centerY + 1, color);
        }
    }
}
