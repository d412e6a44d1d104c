// Stand-in for Minecraft's HUD: the crosshair, the hotbar, the overlay message, then the HUD elements mods add.
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Hud {
    private final Minecraft minecraft;
    private Component overlayMessage;
    private int overlayTime;

    public Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setOverlayMessage(Component message) {
        overlayMessage = message;
        overlayTime = 60;
    }

    public Component getOverlayMessage() {
        return overlayMessage;
    }

    public void tick() {
        if (overlayTime > 0) overlayTime--;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        extractCrosshair(graphics, deltaTracker);
        extractHotbar(graphics);
        if (overlayTime > 0 && overlayMessage != null) {
            int x = (graphics.guiWidth() - minecraft.font.width(overlayMessage)) / 2;
            graphics.textRenderer().accept(x, graphics.guiHeight() - 68, overlayMessage);
        }
        for (HudElement element : HudElementRegistry.ELEMENTS.values()) element.extractRenderState(graphics, deltaTracker);
    }

    /** The nine hotbar slots along the bottom, each item with its count and bar. */
    private void extractHotbar(GuiGraphicsExtractor graphics) {
        // Only the items are drawn: there is no hotbar background and no marker on the selected
        // slot, both of which Minecraft draws.
        for (int i = 0; i < 9; i++) {
            ItemStack stack = minecraft.player.getInventory().getItem(i);
            int x = graphics.guiWidth() / 2 - 88 + i * 20, y = graphics.guiHeight() - 19;
            graphics.item(stack, x, y);
            graphics.itemDecorations(minecraft.font, stack, x, y);
        }
    }

    private void extractCrosshair(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        int cx = graphics.guiWidth() / 2, cy = graphics.guiHeight() / 2;
        // Two white bars stand in for Minecraft's crosshair sprite.
        graphics.fill(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
        graphics.fill(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
    }
}
