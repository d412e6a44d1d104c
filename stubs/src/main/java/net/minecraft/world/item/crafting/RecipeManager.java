// Stand-in for Minecraft's RecipeManager: the shaped recipes of every data/<namespace>/recipe/*.json on the classpath.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Resources;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    public static RecipeManager load() {
        RecipeManager manager = new RecipeManager();
        Resources.forEach("data", ".json", (name, in) -> {
            String[] parts = name.split("/", 3);
            if (parts.length < 3 || !parts[1].equals("recipe")) return;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only shaped crafting recipes are kept here; Minecraft also loads shapeless, smelting
            // and the other recipe types.
            if (!json.get("type").getAsString().equals("minecraft:crafting_shaped")) return;
            List<String> pattern = new ArrayList<>();
            json.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
            Map<Character, Item> key = new HashMap<>();
            // Each key must name a single item in this stub; Minecraft also accepts item tags and
            // lists of items.
            json.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey().charAt(0), item(e.getValue().getAsString())));
            JsonObject result = json.getAsJsonObject("result");
            ItemStack stack = new ItemStack(item(result.get("id").getAsString()), result.has("count") ? result.get("count").getAsInt() : 1);
            Identifier id = Identifier.fromNamespaceAndPath(parts[0], parts[2].substring(0, parts[2].length() - ".json".length()));
            manager.recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), new ShapedRecipe(pattern, key, stack)));
        });
        return manager;
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) throw new IllegalArgumentException("Unknown item in recipe: " + id);
        return item;
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes;
    }
}
