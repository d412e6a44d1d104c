/*
 * Registers the landmine block under the basic-gun-mod namespace, together with an item of the
 * same path that places it, as soon as this class is initialised.
 */
package com.example.block;

import com.example.BasicGunMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {
        /**
         * The key given to setId must be the one that registerBlock later builds from the same
         * path, here basic-gun-mod:landmine.
         */
        public static final Block LANDMINE = registerBlock("landmine",
                        new LandmineBlock(BlockBehaviour.Properties.of().setId(ModBlocks.key("landmine"))));

        private static ResourceKey<Block> key(String path) {
                return ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("basic-gun-mod", path));
        }

        private static Block registerBlock(String path, Block block) {
                ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("basic-gun-mod", path));
                // The item uses the block's description key, so it shows the block's name.
                Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
                return Registry.register(BuiltInRegistries.BLOCK, key(path), block);
        }

        /**
         * The body only logs, but calling it loads the class, which runs the initialiser of
         * LANDMINE and so registers the block and its item.
         */
        public static void registerModBlocks() {
                BasicGunMod.LOGGER.info("Registering Mod Blocks for basic-gun-mod");
        }
}
