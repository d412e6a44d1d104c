/*
 * Flies drones through the client's keys and checks both the server and the client. key.use throws
 * a drone from the eyes and hands the camera to it, and the look and movement keys set its
 * velocity. key.sneak, a hit or any removal puts the owner back at the launch spot with the camera
 * on the player again. The helpers launch a drone and return the newest one, hold a key for a
 * number of ticks, and read the action-bar line. The blast test builds a fresh Game for each drone
 * kind.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.component.ModDataComponentTypes;
import com.example.entity.DroneEntity;
import com.example.entity.ModEntities;
import com.example.item.ModItems;

import host.Game;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Drones as a user flies them: key.use launches, the client's look and keys steer, key.sneak returns. */
class DroneTest extends GameTestBase {
    /**
     * Where the player stands at launch. assertOwnerBackAtLaunch expects the player returned
     * exactly here, with pitch and yaw 0.
     */
    private static final Vec3 SPAWN = new Vec3(0.5, 64, 0.5);

    /** Two drones of a kind in hand; key.use launches one, and a tick later the client looks through it. */
    private DroneEntity launch(Item item, float pitch, float yaw) {
        game.give(item, 2);
        game.look(pitch, yaw);
        click("key.use");
        game.tick();
        // Takes the last drone in the entity list as the one just launched, which matters when a
        // stray or earlier drone is already in the level.
        return (DroneEntity) game.level().getAllEntities().stream().filter(e -> e instanceof DroneEntity).reduce((a, b) -> b).orElseThrow();
    }

    private void hold(String key, int ticks) {
        game.press(key);
        game.tick(ticks);
        game.release(key);
    }

    private String overlay() {
        return game.client.gui.getOverlayMessage().getString();
    }

    private void assertOwnerBackAtLaunch() {
        // Checks the position to within 1e-9, both look angles, and that the server's and client's
        // camera entities are the player again.
        assertEquals(0, game.client.player.position().distanceTo(SPAWN), 1e-9);
        assertEquals(0f, game.client.player.getXRot());
        assertEquals(0f, game.client.player.getYRot());
        assertSame(game.player, game.player.getCamera());
        assertSame(game.client.player, game.client.getCameraEntity());
    }

    @Test
    void useLaunchesTheDroneFromTheEyesAlongTheLook() {
        DroneEntity drone = launch(ModItems.HEAVY_DRONE, -20, 30);
        Vec3 look = game.player.getViewVector(1);
        // two ticks at speed 1 from just below the eyes
        assertEquals(0, drone.position().distanceTo(new Vec3(0.5, 64 + 1.62 - 0.1, 0.5).add(look.scale(2))), 1e-4);
        assertTrue(drone.isHeavy());
        // One of the two drones is used up, and the remaining stack carries a next ready time of
        // 40.
        assertEquals(1, game.player.getMainHandItem().getCount());
        assertEquals(40L, game.player.getMainHandItem().get(ModDataComponentTypes.NEXT_READY_TIME));
        assertSame(drone, game.player.getCamera());
        assertSame(drone, game.client.getCameraEntity());
    }

    @Test
    void theClientSteersItsDroneByItsLookAndKeys() {
        DroneEntity drone = launch(ModItems.DRONE, 0, 0);
        // After launch, the player's look steers the drone. Four ticks of forward line its motion
        // up with the view and raise its speed to 1.2.
        game.look(-30, 90);
        hold("key.forward", 4);
        Vec3 motion = drone.getDeltaMovement();
        assertEquals(0, motion.normalize().distanceTo(game.player.getViewVector(1)), 1e-4);
        assertEquals(1.2, motion.length(), 1e-4);
        // the line is drawn before the server's tick: the speed of the tick before
        assertTrue(overlay().contains("23.0 m/s"), overlay());
        // A drone without a minigun shows no round count out of 600.
        assertFalse(overlay().contains("/600"), overlay());
    }

    @Test
    void aFiringMinigunDroneHitsEveryTickUntilItsRoundsRunOut() {
        LivingEntity zombie = game.spawn(EntityTypes.ZOMBIE, 0.5, 64, 10.5);
        DroneEntity drone = launch(ModItems.MINIGUN_DRONE, 0, 0);
        // Two rounds over three ticks of fire land two hits of 3.5, leaving the zombie at 20 - 7 =
        // 13, and the line then shows 0/600.
        drone.setAmmo(2);
        // key.attack is the left mouse button, which the client reads from the game's window
        hold("key.attack", 3);
        assertEquals(20 - 2 * 3.5f, zombie.getHealth());
        assertEquals(0, drone.getAmmo());
        assertTrue(overlay().contains("0/600"), overlay());
    }

    @Test
    void sneakBringsTheOwnerBackAndLeavesTheDroneFlyingOnItsOwn() {
        DroneEntity drone = launch(ModItems.DRONE, 0, 0);
        // The owner's look and position change during flight, so the check proves sneak restores
        // the launch spot rather than the current one.
        game.look(-10, 45);
        game.teleport(5, 64, 5);
        game.tick();
        click("key.sneak");
        game.tick();
        assertOwnerBackAtLaunch();
        // The released drone must keep this velocity exactly. A new drone, launched once the
        // 40-tick wait has passed, is the only one that turns to the new look.
        Vec3 heading = drone.getDeltaMovement();
        game.tick(40);
        DroneEntity next = launch(ModItems.DRONE, 0, 0);
        game.look(0, 90);
        game.tick(2);
        // Yaw 90 looks along -X, so the new drone moves at speed 1 along -X.
        assertEquals(-1, next.getDeltaMovement().x, 1e-4);
        assertFalse(drone.isRemoved());
        assertEquals(0, drone.getDeltaMovement().distanceTo(heading));
    }

    @Test
    void hittingAnEntityExplodesTheDroneAndBringsTheOwnerBack() {
        LivingEntity zombie = game.spawn(EntityTypes.ZOMBIE, 0.5, 64, 12.5);
        DroneEntity drone = launch(ModItems.DRONE, 0, 0);
        // The owner is moved away so the return to the launch spot is visible. In the 12 ticks the
        // drone reaches the zombie 12 blocks ahead and explodes.
        game.teleport(30, 64, 30);
        game.tick(12);
        assertTrue(drone.isRemoved());
        assertTrue(zombie.isRemoved(), "killed by the blast");
        assertOwnerBackAtLaunch();
    }

    @Test
    void aDroneRemovedWithoutExplodingBringsItsViewingOwnerBack() {
        DroneEntity drone = launch(ModItems.DRONE, 0, 0);
        game.look(-10, 45);
        game.teleport(5, 64, 5);
        game.server.execute(drone::discard); // as the server removes it in its tick, e.g. killed
        game.tick(2);
        assertOwnerBackAtLaunch();
    }

    @Test
    void forwardCapsTheSpeedAt3BackFloorsItAt02AndNeitherEasesItTo1() {
        // Forward for 45 ticks tops out at 3, and back for 60 ticks bottoms out at 0.2. Another 45
        // ticks with neither key bring the speed back to 1.
        DroneEntity drone = launch(ModItems.DRONE, 0, 0);
        hold("key.forward", 45);
        assertEquals(3.0, drone.getDeltaMovement().length(), 1e-4);
        hold("key.back", 60);
        assertEquals(0.2, drone.getDeltaMovement().length(), 1e-4);
        game.tick(45);
        assertEquals(1.0, drone.getDeltaMovement().length(), 1e-4);
    }

    @Test
    void onlyTheOwnersDroneFollowsItsControls() {
        // A drone spawned straight into the level stays still while the launched one turns to the
        // look.
        DroneEntity stray = game.spawn(ModEntities.DRONE, 0.5, 70, -10.5);
        DroneEntity drone = launch(ModItems.DRONE, 0, 0);
        game.look(0, 90);
        game.tick(2);
        assertEquals(0, stray.getDeltaMovement().length());
        assertEquals(-1, drone.getDeltaMovement().x, 1e-4);
    }

    @Test
    void aDroneItemWaits40TicksBeforeItsNextLaunch() {
        launch(ModItems.DRONE, 0, 0);
        // The launch took two ticks. The first click after these 37 ticks is one short of the
        // 40-tick wait and leaves the stack at 1; the next click launches the last drone.
        game.tick(37);
        click("key.use");
        assertEquals(1, game.player.getMainHandItem().getCount(), "tick 39 of 40");
        click("key.use");
        assertTrue(game.player.getMainHandItem().isEmpty(), "tick 40");
    }

    @Test
    void theBlastIs4ForADrone8ForAMinigunDroneAnd16ForAHeavyDrone() {
        // Map.of has no fixed order, but each kind runs in its own new Game, so the order does not
        // affect the results.
        Map.of(ModItems.DRONE, 4, ModItems.MINIGUN_DRONE, 8, ModItems.HEAVY_DRONE, 16).forEach((item, power) -> {
            game = new Game();
            // A stone block 40 blocks ahead, at eye level, stops the flight. The crater depth is
            // then measured down from y 63 under the blast point.
            game.level().setBlock(new BlockPos(0, 65, 40), Blocks.STONE.defaultBlockState());
            DroneEntity drone = launch(item, 0, 0);
            game.tick(40);
            assertTrue(drone.isRemoved(), item.toString());
            // it blows up at z 39.5, 2.02 above the centre of the top stone block: the crater under it is power - 2 deep
            int depth = 0;
            while (game.level().getBlockState(new BlockPos(0, 63 - depth, 39)).isAir()) depth++;
            assertEquals(power - 2, depth, item.toString());
        });
    }
}
