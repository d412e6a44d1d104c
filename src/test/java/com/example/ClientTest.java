/*
 * Drives the client side of a booted game through the host's key presses and renderer, and checks
 * what the player sees: the recipe book's pages, the sniper zoom keys and field of view, the flash
 * overlay, the gun crosshair, the first-person kick and reload pose, and the items drawn for
 * grenades, rockets and drones. Each test reads rendered frames through small helpers that return
 * the GUI text, one pixel's colour or the item submits with their pose matrices. JUnit runs the
 * base class's new-world setup first, then this class resets the client's static zoom and flash
 * fields.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.BasicGunModClient;
import com.example.client.gui.RecipeScreen;
import com.example.entity.DroneEntity;
import com.example.entity.ModEntities;
import com.example.item.ModItems;
import com.example.network.FlashedPayload;

import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector.ItemSubmit;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Items;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest extends GameTestBase {
    /**
     * Pixel of the crosshair's centre in the GUI image. The crosshair test checks each gap with a
     * lit arm pixel at gap + 2 from here, so a gap of 2 lights CY - 4.
     */
    private static final int CX = 213, CY = 120;

    @BeforeEach
    void resetClientState() {
        // These are statics that survive from one Game to the next, so each test starts at the
        // default zoom of 1.5 with no flash.
        BasicGunModClient.sniperZoom = 1.5f;
        BasicGunModClient.flashedTicks = 0;
        game.tick(60); // lets any recoil from an earlier test settle
    }

    /**
     * Renders a new frame at partial tick 1.0. Each helper below renders its own frame, so two
     * helper calls with no tick between them see the same state.
     */
    private GameRenderer.Frame frame() {
        return game.client.gameRenderer.render(1.0f);
    }

    private List<String> texts() {
        return frame().gui().texts;
    }

    private int pixel(int x, int y) {
        return frame().gui().image().getRGB(x, y);
    }

    private boolean white(int x, int y) {
        // Requires an exact match with opaque white, so a blended or translucent pixel does not
        // count.
        return pixel(x, y) == 0xFFFFFFFF;
    }

    /**
     * Gives one item and ticks once, so the client has the stack before the next frame is read.
     */
    private void hold(Item item) {
        game.give(item, 1);
        game.tick();
    }

    private String page() {
        // Finds the page counter by its form, digits then " / 66". orElseThrow fails the test when
        // no counter is drawn.
        return texts().stream().filter(t -> t.matches("\\d+ / 66")).findFirst().orElseThrow();
    }

    @Test
    void recipeBookOpensAndTurnsPagesWithinBounds() {
        // The command replies with nothing, and the screen opens only on the tick after it.
        assertEquals("", game.run("/gun_recipe"));
        assertNull(game.client.screen);
        game.tick();
        assertInstanceOf(RecipeScreen.class, game.client.screen);
        List<String> texts = texts();
        assertTrue(texts.containsAll(List.of("Pistol", "Makes: Pistol", "Fire Mode: Semi-Automatic", "Damage: 10.0",
                "Magazine: 12", "Ammo: Pistol Ammo", "1 / 66")), texts.toString());

        // Scrolling up on page 1 stays there, which is the lower bound.
        game.run("scroll 1");
        assertEquals("1 / 66", page());
        // The arrow at 277,186 turns forward and the one at 149,186 turns back. The second back
        // click from page 1 is held at page 1.
        game.run("click 277 186");
        assertEquals("2 / 66", page());
        game.run("click 149 186");
        game.run("click 149 186");
        assertEquals("1 / 66", page());

        // Eight scrolls down reach the shotgun, whose damage shows per pellet times pellet count.
        // Two more reach the ammo recipe on page 11.
        for (int i = 0; i < 8; i++) game.run("scroll -1");
        assertTrue(texts().contains("Damage: 5.0x16"), "shotgun damage shows its pellets");
        for (int i = 0; i < 2; i++) game.run("scroll -1");
        assertTrue(texts().containsAll(List.of("Makes: Pistol Ammo", "16", "Type: Ammo")));
        // Seventy forward clicks from page 11 would pass 66, so the counter must stop at the upper
        // bound.
        for (int i = 0; i < 70; i++) game.run("click 277 186");
        assertEquals("66 / 66", page());
    }

    @Test
    void zoomKeysAreRegisteredAndShownWhileScoped() {
        assertEquals("key.basic_gun_mod.reload", game.key("key.basic_gun_mod.reload").getName());
        hold(ModItems.AWP);
        assertFalse(texts().stream().anyMatch(t -> t.startsWith("Zoom")));
        // The zoom line shows only while use is held with the AWP, which scopes it.
        game.press("key.use");
        game.tick();
        assertTrue(texts().contains("Zoom: 1.5x [Left / Right]"), texts().toString());

        // One zoom-in step goes from 1.5 to 1.75, and the HUD rounds that to one decimal as 1.8x.
        click("key.basic_gun_mod.zoom_in");
        assertTrue(texts().contains("Zoom: 1.8x [Left / Right]"));
        assertEquals(1.75f, BasicGunModClient.sniperZoom);
        // Forty steps would pass 10 but the zoom stops at 10. Forty steps out stop at the floor of
        // 1.5.
        for (int i = 0; i < 40; i++) click("key.basic_gun_mod.zoom_in");
        assertEquals(10f, BasicGunModClient.sniperZoom);
        for (int i = 0; i < 40; i++) click("key.basic_gun_mod.zoom_out");
        assertEquals(1.5f, BasicGunModClient.sniperZoom);
    }

    @Test
    void scopedSniperNarrowsTheFieldOfView() {
        // A camera on the client player, passed to getFov to read the field of view the renderer
        // would use.
        Camera camera = new Camera(game.client.player);
        hold(ModItems.AWP);
        // Unscoped the FOV is the base 70. Scoped at zoom 1.75 it is 70 / 1.75 = 40, and it
        // returns to 70 a tick after use is released.
        assertEquals(70f, game.client.gameRenderer.getFov(camera, 1f, true));
        game.press("key.use");
        click("key.basic_gun_mod.zoom_in");
        assertEquals(70f / 1.75f, game.client.gameRenderer.getFov(camera, 1f, true), 1e-4);
        game.release("key.use");
        game.tick();
        assertEquals(70f, game.client.gameRenderer.getFov(camera, 1f, true));
    }

    @Test
    void flashOverlayCoversTheHudThenFades() {
        // An action-bar message is set first, so the test can show the HUD text is still drawn
        // while the flash covers it.
        game.client.player.sendOverlayMessage(Component.literal("Glock-18 Cooldown : 1/2").withStyle(ChatFormatting.RED));
        // The server sends a flash of 300 to this player. The client picks it up on the next tick.
        ServerPlayNetworking.send(game.player, new FlashedPayload(300));
        game.tick();
        assertTrue(texts().contains("Glock-18 Cooldown : 1/2"), "the action bar is drawn, under the flash");
        java.awt.image.BufferedImage image = frame().gui().image();
        // Every pixel of the GUI image must be opaque white while the flash is fresh.
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) assertEquals(0xFFFFFFFF, image.getRGB(x, y), x + ", " + y);
        }
        // At 280 ticks in, the overlay's alpha is about half (0x7F, give or take 1). At 300 ticks
        // the pixel is 0, fully transparent.
        game.tick(279);
        assertEquals(0x7F, pixel(5, 5) >>> 24, 1);
        game.tick(20);
        assertEquals(0, pixel(5, 5));
    }

    @Test
    void crosshairFollowsGunAndMovement() {
        // Without a gun, the vanilla cross is solid through its centre.
        assertTrue(white(CX - 4, CY) && white(CX, CY), "vanilla cross without a gun");

        hold(ModItems.GLOCK_18);
        // Each movement state widens the gap. Standing gives 2 and lights CY - 4, moving gives 5
        // and lights CY - 7, sprinting gives 10 and lights CY - 12. The pixel nearer the centre
        // must be dark.
        assertTrue(white(CX, CY - 4) && white(CX - 4, CY) && !white(CX, CY), "standing: gap 2");
        game.press("key.forward");
        game.tick();
        assertTrue(white(CX, CY - 7) && !white(CX, CY - 4), "moving: gap 5");
        game.press("key.sprint");
        game.tick();
        assertTrue(white(CX, CY - 12) && !white(CX, CY - 7), "sprinting: gap 10");
        game.release("key.sprint");
        game.release("key.forward");
        game.tick();

        // The Glock fills slot 0, so the next give lands in slot 1. Selecting slot 1 first makes
        // the Nova the held item.
        game.player.getInventory().selected = 1;
        game.client.player.getInventory().selected = 1;
        hold(ModItems.NOVA);
        assertTrue(white(CX, CY) && white(CX - 12, CY - 12) && white(CX + 12, CY), "shotgun: square around a dot");

        game.client.player.getInventory().selected = 2;
        hold(ModItems.AWP);
        assertTrue(white(CX, CY - 32) && !white(CX, CY - 4), "unscoped sniper: gap 30");
        game.press("key.use");
        game.tick();
        // Scoped, the AWP draws black bars in the screen corners and a black line above the
        // centre. Moving adds a red dot at the centre.
        assertEquals(0xFF000000, pixel(10, 10), "black bars around the scope");
        assertEquals(0xFF000000, pixel(CX, CY - 50), "centre line");
        game.press("key.forward");
        game.tick();
        assertEquals(0xFFFF0000, pixel(CX, CY), "red dot while moving");
    }

    private Matrix4f heldPose() {
        // Returns the pose of the first item drawn in the first-person right-hand context. A frame
        // without one fails the test.
        return frame().submitted().items.stream().filter(s -> s.context() == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)
                .findFirst().orElseThrow().pose();
    }

    @Test
    void firstPersonGunKicksAndReloadsThenReturnsToRest() {
        hold(ModItems.GLOCK_18);
        Matrix4f rest = heldPose();
        // Poses are compared with a tolerance of 1e-4 per matrix entry. After 60 ticks the kick
        // has settled back to rest.
        click("key.attack");
        assertFalse(heldPose().equals(rest, 1e-4f), "kicked after a shot");
        game.tick(60);
        assertTrue(heldPose().equals(rest, 1e-4f), "back at rest");
        // Eight pistol rounds let the reload start. Ten ticks in, the pose differs from rest;
        // fifty ticks in, it is back.
        game.give(ModItems.PISTOL_AMMO, 8);
        click("key.basic_gun_mod.reload");
        game.tick(10);
        assertFalse(heldPose().equals(rest, 1e-4f), "reload pose");
        game.tick(40);
        assertTrue(heldPose().equals(rest, 1e-4f));
    }

    private List<ItemSubmit> submitted(Predicate<ItemSubmit> which) {
        // Keeps only items drawn in the ground context, which is where the projectile and drone
        // renderers submit, then applies the caller's filter.
        return frame().submitted().items.stream().filter(s -> s.context() == ItemDisplayContext.GROUND).filter(which).toList();
    }

    private long count(List<ItemSubmit> items, Item item) {
        return items.stream().filter(s -> s.stack().is(item)).count();
    }

    @Test
    void projectilesAndDronesAreDrawnAsTheirItems() {
        // A grenade is drawn as the grenade item and a rocket as the rocket ammo item.
        game.spawn(ModEntities.GRENADE, 0.5, 64, 5);
        game.spawn(ModEntities.ROCKET, 3.5, 64, 5);
        List<ItemSubmit> items = submitted(s -> true);
        assertEquals(1, count(items, ModItems.GRENADE));
        assertEquals(1, count(items, ModItems.ROCKET_AMMO));

        // A plain drone draws one body and four propellers. The heavy flag swaps the body and adds
        // one TNT. The minigun flag draws two bodies and two barrels.
        DroneEntity drone = game.spawn(ModEntities.DRONE, 0.5, 70, 10);
        items = submitted(s -> true);
        assertEquals(1, count(items, ModItems.DRONE));
        assertEquals(4, count(items, ModItems.DRONE_PROPELLER));
        drone.setHeavy(true);
        items = submitted(s -> true);
        assertEquals(1, count(items, ModItems.HEAVY_DRONE));
        assertEquals(1, count(items, Items.TNT));
        drone.setHeavy(false);
        drone.setMinigun(true);
        items = submitted(s -> true);
        assertEquals(2, count(items, ModItems.MINIGUN_BODY));
        assertEquals(2, count(items, ModItems.MINIGUN_BARREL));

        Matrix4f propeller = submitted(s -> s.stack().is(ModItems.DRONE_PROPELLER)).get(0).pose();
        Matrix4f barrel = submitted(s -> s.stack().is(ModItems.MINIGUN_BARREL)).get(0).pose();
        // Advancing the drone's tick count turns the propellers. The barrels keep their pose until
        // shooting is set.
        drone.tickCount++;
        assertNotEquals(propeller, submitted(s -> s.stack().is(ModItems.DRONE_PROPELLER)).get(0).pose(), "propellers spin");
        assertEquals(barrel, submitted(s -> s.stack().is(ModItems.MINIGUN_BARREL)).get(0).pose(), "barrels still while not firing");
        drone.setShooting(true);
        assertNotEquals(barrel, submitted(s -> s.stack().is(ModItems.MINIGUN_BARREL)).get(0).pose(), "barrels spin while firing");
    }
}
