// Stand-in for Minecraft's ItemModelResolver: fills an item render state with the stack to draw.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        state.stack = stack;
        state.context = context;
    }

    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        updateForNonLiving(state, stack, context, entity);
    }
}
