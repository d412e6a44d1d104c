// Stand-in for Minecraft's shaped crafting recipe: a pattern of rows, what each letter stands for, and the result.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ShapedRecipe(List<String> pattern, Map<Character, Item> key, ItemStack result) implements Recipe<Object> {
}
