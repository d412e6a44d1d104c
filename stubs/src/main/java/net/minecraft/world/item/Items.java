// Stand-in for Minecraft's vanilla items: those the mod's recipes and renderers name, and armor to wear.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    /**
     * These block names are plain items in this stub, so they cannot be placed and their
     * description ids start "item." where Minecraft's start "block.".
     */
    public static final Item ACACIA_LOG = register("acacia_log");
    public static final Item ACACIA_PLANKS = register("acacia_planks");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item BIRCH_LOG = register("birch_log");
    public static final Item BIRCH_PLANKS = register("birch_planks");
    public static final Item COAL = register("coal");
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item DARK_OAK_LOG = register("dark_oak_log");
    public static final Item DARK_OAK_PLANKS = register("dark_oak_planks");
    public static final Item DISPENSER = register("dispenser");
    public static final Item EMERALD = register("emerald");
    /**
     * Flint and steel, shears and spyglass stack to 64 here; in Minecraft each stacks to 1, and
     * the first two have durability.
     */
    public static final Item FLINT_AND_STEEL = register("flint_and_steel");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item IRON_BLOCK = register("iron_block");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_NUGGET = register("iron_nugget");
    public static final Item JUNGLE_PLANKS = register("jungle_planks");
    public static final Item LAPIS_BLOCK = register("lapis_block");
    public static final Item LAPIS_LAZULI = register("lapis_lazuli");
    public static final Item LEATHER = register("leather");
    public static final Item OAK_LOG = register("oak_log");
    public static final Item OAK_PLANKS = register("oak_planks");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item QUARTZ = register("quartz");
    public static final Item REDSTONE = register("redstone");
    public static final Item REDSTONE_BLOCK = register("redstone_block");
    public static final Item SHEARS = register("shears");
    public static final Item SMOOTH_STONE_SLAB = register("smooth_stone_slab");
    public static final Item SPRUCE_LOG = register("spruce_log");
    public static final Item SPRUCE_PLANKS = register("spruce_planks");
    public static final Item SPYGLASS = register("spyglass");
    public static final Item STICK = register("stick");
    public static final Item STONE_BUTTON = register("stone_button");
    public static final Item STRING = register("string");
    /**
     * Unlike Minecraft's TNT item, this one does not use the block description prefix, so its id
     * starts "item.".
     */
    public static final Item TNT = register("tnt", new BlockItem(Blocks.TNT, new Item.Properties().setId(key("tnt"))));
    public static final Dyed WOOL = new Dyed(register("white_wool"));

    /** Items that come in the dye colours; only white is used. */
    public record Dyed(Item white) {
    }

    static {
        String[] materials = {"leather", "chainmail", "iron", "golden", "diamond", "netherite"};
        int[][] points = {{1, 3, 2, 1}, {2, 5, 4, 1}, {2, 6, 5, 2}, {2, 5, 3, 1}, {3, 8, 6, 3}, {3, 8, 6, 3}};
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int m = 0; m < materials.length; m++) {
            for (int p = 0; p < pieces.length; p++) {
                // Only armor points are set; Minecraft's diamond and netherite pieces also give
                // armor toughness, and netherite gives knockback resistance.
                register(materials[m] + "_" + pieces[p], new Item.Properties().armor(slots[p], points[m][p]));
            }
        }
    }

    private static ResourceKey<Item> key(String path) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", path));
    }

    private static Item register(String path) {
        return register(path, new Item.Properties());
    }

    private static Item register(String path, Item.Properties properties) {
        return register(path, new Item(properties.setId(key(path))));
    }

    private static Item register(String path, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, key(path), item);
    }
}
