/*
 * Compares the recipes the server loaded with the set a joining player knows and with the pages of
 * the mod's recipe book screen, read through reflection. The second test treats every recipe as
 * shaped and indexes recipes by result item.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.gui.RecipeScreen;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;

import org.junit.jupiter.api.Test;

class RecipeTest extends GameTestBase {
    @Test
    void joiningPlayerKnowsEveryRecipeOfTheMod() {
        var recipes = game.server.getRecipeManager().getRecipes();
        // 65 is the exact recipe count. Together with the next two checks, it means the player
        // knows every recipe and each one belongs to the mod.
        assertEquals(65, recipes.size());
        assertEquals(recipes.stream().map(RecipeHolder::id).collect(Collectors.toSet()), game.player.getKnownRecipes());
        assertTrue(game.player.getKnownRecipes().stream().allMatch(id -> id.identifier().getNamespace().equals(BasicGunMod.MOD_ID)));
    }

    @Test
    void recipeDataAgreesWithTheBook() throws ReflectiveOperationException {
        // The cast fails on any recipe that is not shaped, and toMap throws IllegalStateException
        // if two recipes give the same item.
        Map<Identifier, ShapedRecipe> byResult = game.server.getRecipeManager().getRecipes().stream()
                .map(r -> (ShapedRecipe) r.value())
                .collect(Collectors.toMap(r -> BuiltInRegistries.ITEM.getKey(r.result().getItem()), r -> r));
        // The private list and the page fields grid and result are read by name, so renaming any
        // of them breaks the test.
        Field recipesField = RecipeScreen.class.getDeclaredField("recipes");
        recipesField.setAccessible(true);
        int pagesWithGrid = 0;
        for (Object page : (List<?>) recipesField.get(new RecipeScreen())) {
            ItemStack[] grid = (ItemStack[]) field(page, "grid");
            ItemStack result = (ItemStack) field(page, "result");
            // Pages with an all-empty grid are skipped and not counted.
            if (java.util.Arrays.stream(grid).allMatch(ItemStack::isEmpty)) continue;
            pagesWithGrid++;
            ShapedRecipe recipe = byResult.get(BuiltInRegistries.ITEM.getKey(result.getItem()));
            // A page whose result has no shaped recipe gets null here and fails with a
            // NullPointerException.
            assertEquals(result.getCount(), recipe.result().getCount(), result.toString());
            for (int i = 0; i < 9; i++) {
                // Slot i is row i / 3, column i % 3, so slot 5 is row 1, column 2. Each pattern
                // needs three rows of three characters, and a space stands for an empty slot.
                char c = recipe.pattern().get(i / 3).charAt(i % 3);
                assertEquals(grid[i].getItem(), c == ' ' ? ItemStack.EMPTY.getItem() : recipe.key().get(c), result + " slot " + i);
            }
        }
        assertEquals(byResult.size(), pagesWithGrid);
    }

    /**
     * getDeclaredField looks only in the page's own class, not in its superclasses.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
