// Stand-in for Minecraft's ItemInHandRenderer: the first-person main-hand item at the right hand's rest pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final ItemModelResolver itemModelResolver;

    public ItemInHandRenderer(ItemModelResolver itemModelResolver) {
        this.itemModelResolver = itemModelResolver;
    }

    public void renderHandsWithItems(float partialTick, PoseStack poseStack, SubmitNodeCollector collector, LocalPlayer player, int light) {
        // Only the main hand is drawn in this stub, while Minecraft's renderer also draws the
        // off-hand.
        renderArmWithItem(player, partialTick, InteractionHand.MAIN_HAND, player.getMainHandItem(), poseStack, collector, light);
    }

    private void renderArmWithItem(LocalPlayer player, float partialTick, InteractionHand hand, ItemStack stack, PoseStack poseStack,
            SubmitNodeCollector collector, int light) {
        // An empty hand draws nothing here, whereas Minecraft draws the player's bare arm.
        if (stack.isEmpty()) return;
        poseStack.pushPose();
        poseStack.translate(0.56F, -0.52F, -0.72F);
        renderItem(player, stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, poseStack, collector, light);
        poseStack.popPose();
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack poseStack, SubmitNodeCollector collector, int light) {
        ItemStackRenderState state = new ItemStackRenderState();
        itemModelResolver.updateForTopItem(state, stack, context, entity);
        state.submit(poseStack, collector, light, OverlayTexture.NO_OVERLAY, 0);
    }
}
