// Stand-in for Minecraft's SubmitNodeCollector: records what a frame submits to be drawn, with its pose.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class SubmitNodeCollector {
    public final List<ItemSubmit> items = new ArrayList<>();

    public record ItemSubmit(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {
    }

    public void submitItem(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {
        items.add(new ItemSubmit(stack, context, new Matrix4f(pose)));
    }
}
