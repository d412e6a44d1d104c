// Stand-in for Minecraft's vanilla blocks: the flat world's air and stone, and TNT.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().noCollision());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());
    /**
     * A plain block in this stub; Minecraft's TNT can be lit and explodes.
     */
    public static final Block TNT = register("tnt", BlockBehaviour.Properties.of());

    private static Block register(String path, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", path));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(properties.setId(key)));
    }
}
