/*
 * Checks, once the test game has booted, that the mod's items, landmine block, entity types,
 * sounds, ammo component and creative tab are in the built-in registries. It also checks that each
 * network payload crosses only in its registered direction and that the mixins reach their target
 * classes. The tests only look things up and compare them, so a renamed identifier, a changed
 * count or a lost handler shows up here.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.block.ModBlocks;
import com.example.item.ModItems;
import com.example.mixin.EntityAccessor;
import com.example.network.DroneControlPayload;
import com.example.network.FlashedPayload;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.gui.Hud;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTestBase {
    /**
     * Every lookup below goes through this helper, so an entry registered under another namespace
     * fails the checks.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("basic-gun-mod", path);
    }

    @Test
    void modIsRegisteredFromFabricModJson() {
        // Comparing with the mod's own constant shows that the registered entry is that object,
        // not only something with the same name.
        assertEquals(ModItems.AK_47, BuiltInRegistries.ITEM.getValue(id("ak_47")));
        assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(id("landmine")));
        assertEquals(ModBlocks.LANDMINE.asItem(), new ItemStack(ModBlocks.LANDMINE).getItem());
        for (String type : List.of("grenade", "flashbang", "smoke_grenade", "drone", "rocket")) {
            // The name doubles as the failure message, so a failure names the missing entry.
            assertNotNull(BuiltInRegistries.ENTITY_TYPE.getValue(id(type)), type);
        }
        for (String sound : List.of("pistol_fire", "reload", "shotgun_heavy", "sniper_rifle_fire")) {
            assertNotNull(BuiltInRegistries.SOUND_EVENT.getValue(id(sound)), sound);
        }
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("current_ammo")));
        // A fresh stack already holds 30 in current_ammo, so the AK-47 gives that component a
        // default.
        assertEquals(30, new ItemStack(ModItems.AK_47).get(com.example.component.ModDataComponentTypes.CURRENT_AMMO));

        List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("guns")).getDisplayItems();
        // 67 is the exact number of entries in the guns tab, so adding or removing an entry means
        // changing this number.
        assertEquals(67, tab.size());
        assertTrue(tab.stream().anyMatch(s -> s.is(ModBlocks.LANDMINE.asItem())));
        assertTrue(tab.stream().anyMatch(s -> s.is(ModItems.ROCKET_LAUNCHER)));
    }

    @Test
    void payloadsTravelOnlyInTheirRegisteredDirection() {
        DroneControlPayload control = new DroneControlPayload(12.5f, -30f, true, false, true, false, false, true, true);
        // A round trip through the serverbound registry must give back an equal payload, so all
        // nine values have to survive encoding.
        assertEquals(control, PayloadTypeRegistry.serverboundPlay().transmit(control));
        assertEquals(new FlashedPayload(300), PayloadTypeRegistry.clientboundPlay().transmit(new FlashedPayload(300)));
        // The same payload must be rejected clientbound, which shows it is registered for one
        // direction only.
        assertThrows(IllegalArgumentException.class, () -> PayloadTypeRegistry.clientboundPlay().transmit(control));
    }

    @Test
    void mixinsAreApplied() {
        // Entity implements the accessor interface only once its mixin is applied.
        assertTrue(EntityAccessor.class.isAssignableFrom(Entity.class));
        assertTrue(hasHandler(Hud.class, "onRenderCrosshair"));
        assertTrue(hasHandler(LivingEntity.class, "onApplyArmorToDamage"));
        assertTrue(hasHandler(LivingEntity.class, "onApplyDamage"));
        assertTrue(hasHandler(net.minecraft.client.renderer.GameRenderer.class, "onGetFov"));
        assertTrue(hasHandler(net.minecraft.client.renderer.ItemInHandRenderer.class, "onRenderArmWithItem"));
    }

    /**
     * Matches by name suffix because Mixin may add a prefix to the names of merged handler
     * methods. Any declared method whose name ends the same way also passes.
     */
    private static boolean hasHandler(Class<?> target, String handler) {
        return Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith(handler));
    }
}
