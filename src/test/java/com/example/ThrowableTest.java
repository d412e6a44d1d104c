/*
 * Drives the mod's grenade, flashbang, smoke grenade, rocket launcher and landmine through the
 * test game and checks the results tick by tick: fuse lengths, bounce motion, blast and flash
 * reach, status effects, and the client's flash counter. Each test places projectiles or zombies
 * at fixed coordinates, advances time with game.tick, then inspects the level's entities, blocks,
 * recorded sounds and particles. The tick counts and distances encode the mod's fuse and range
 * values, so changing one of those means changing the matching numbers here.
 * BasicGunModClient.flashedTicks is static, so each test that reads it resets it first.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.block.ModBlocks;
import com.example.client.BasicGunModClient;
import com.example.component.ModDataComponentTypes;
import com.example.entity.FlashbangEntity;
import com.example.entity.GrenadeEntity;
import com.example.entity.RocketEntity;
import com.example.entity.SmokeGrenadeEntity;
import com.example.item.ModItems;
import com.example.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ThrowableTest extends GameTestBase {
    /**
     * Returns the first entity of that type and fails with NoSuchElementException if there is
     * none. With several, which one comes first depends on getAllEntities order.
     */
    private <T extends Entity> T only(Class<T> type) {
        return game.level().getAllEntities().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /**
     * Counts every play of that sound recorded in the level, matched by identity, so earlier plays
     * in the same test are included.
     */
    private long sounds(SoundEvent sound) {
        return game.level().sounds.stream().filter(s -> s.sound() == sound).count();
    }

    private boolean air(int x, int y, int z) {
        return game.level().getBlockState(new BlockPos(x, y, z)).isAir();
    }

    /**
     * Motion is set before the projectile joins the level.
     */
    private <T extends ThrowableItemProjectile> T add(T projectile, Vec3 motion) {
        projectile.setDeltaMovement(motion);
        game.level().addFreshEntity(projectile);
        return projectile;
    }

    private Zombie zombie(double x, double y, double z) {
        return game.spawn(EntityTypes.ZOMBIE, x, y, z);
    }

    /**
     * Each effect must have exactly 300 ticks left. The amplifier is zero-based, so 2 means level
     * III.
     */
    private static void assertEffect(LivingEntity entity, int amplifier, MobEffect effect) {
        MobEffectInstance instance = entity.getEffect(effect);
        assertEquals(300, instance.getDuration(), effect.id());
        assertEquals(amplifier, instance.getAmplifier(), effect.id());
    }

    @Test
    void grenadeThrownWithUseBouncesLandsAndExplodes() {
        game.give(ModItems.GRENADE, 2);
        // The zombie stands at z 6.5 in the grenade's path, and the grenade ends up back below z
        // 6.
        Zombie zombie = zombie(0.5, 64, 6.5);
        click("key.use");
        // One of the two grenades is used up, both on the server and in the client's copy.
        assertEquals(1, game.player.getMainHandItem().getCount());
        assertEquals(1, game.client.player.getMainHandItem().getCount());
        GrenadeEntity grenade = only(GrenadeEntity.class);
        assertSame(game.player, grenade.getOwner());

        game.tick(59);
        // it bounced back off the zombie, fell and lay on the ground until the fuse ran out
        assertTrue(grenade.isRemoved());
        assertTrue(grenade.onGround());
        assertTrue(grenade.getZ() < 6.0);
        // It came to rest on the floor, whose top is at y 64.
        assertEquals(64.0, grenade.getY(), 1.0E-3);
        assertTrue(zombie.getHealth() < 20.0f);
        assertTrue(game.level().getAllEntities().stream().anyMatch(e -> e instanceof Display.TextDisplay));
        // The block the grenade lay on was removed by its own blast.
        BlockPos under = grenade.blockPosition().below();
        assertTrue(air(under.getX(), under.getY(), under.getZ()));

        // in creative it is not used up, and its blast at the thrower's feet does no harm
        float health = game.player.getHealth();
        game.run("creative on");
        game.look(90, 0);
        click("key.use");
        assertEquals(1, game.player.getMainHandItem().getCount());
        game.tick(59);
        assertEquals(health, game.player.getHealth());
    }

    @Test
    void flashbangBlindsEveryoneNearAndFlashesThePlayersScreen() {
        // The counter is static and survives earlier tests, so it is reset first.
        BasicGunModClient.flashedTicks = 0;
        game.give(ModItems.FLASHBANG, 1);
        Zombie zombie = zombie(3.5, 64, 0.5);
        game.look(90, 0);
        click("key.use");
        assertTrue(game.player.getMainHandItem().isEmpty());
        FlashbangEntity flashbang = only(FlashbangEntity.class);
        // After 38 ticks nobody has an effect yet, and the next tick is the one on which the
        // flashbang goes off.
        game.tick(38);
        assertTrue(game.player.getActiveEffects().isEmpty());
        game.tick();

        assertTrue(flashbang.isRemoved());
        for (LivingEntity flashed : new LivingEntity[] {zombie, game.player}) {
            assertEffect(flashed, 0, MobEffects.BLINDNESS);
            assertEffect(flashed, 2, MobEffects.SLOWNESS);
            assertEffect(flashed, 0, MobEffects.GLOWING);
        }
        game.tick();
        // The counter is read one tick after the effects were applied, so 299 fits a 300-tick
        // flash that has already counted down once.
        assertEquals(299, BasicGunModClient.flashedTicks);
    }

    @Test
    void smokeGrenadeStopsAndSmokesThenIsRemoved() {
        game.give(ModItems.SMOKE_GRENADE, 1);
        game.look(-10, 0);
        click("key.use");
        SmokeGrenadeEntity smoke = only(SmokeGrenadeEntity.class);
        // After 69 ticks it has stopped sideways. 270 more ticks, 339 in all, find it still at
        // that spot and removed.
        game.tick(69);
        Vec3 stopped = smoke.position();
        assertEquals(0.0, smoke.getDeltaMovement().horizontalDistanceSqr(), 1.0E-8);
        game.tick(270);
        assertEquals(stopped.x, smoke.getX(), 1.0E-6);
        assertEquals(stopped.z, smoke.getZ(), 1.0E-6);

        assertTrue(smoke.isRemoved());
        // These are exact totals over the smoke grenade's whole life: 149 smoke particles and 7
        // extinguish sounds.
        assertEquals(149, game.level().particles.stream().filter(p -> p.type() == ParticleTypes.CAMPFIRE_COSY_SMOKE).count());
        assertEquals(7, sounds(SoundEvents.FIRE_EXTINGUISH));
    }

    @Test
    void rocketLauncherFiresExplodingRocketsPushesBackAndReloads() {
        game.give(ModItems.ROCKET_LAUNCHER, 1);
        game.give(ModItems.ROCKET_AMMO, 3);
        Zombie zombie = zombie(0.5, 64, 12.5);
        click("key.attack");
        ItemStack launcher = game.player.getMainHandItem();
        // One shot empties the launcher, which holds one round, as the reload below shows.
        assertEquals(0, launcher.get(ModDataComponentTypes.CURRENT_AMMO));
        assertEquals(600L, launcher.get(ModDataComponentTypes.NEXT_READY_TIME));
        assertEquals(1, sounds(ModSounds.SHOTGUN_HEAVY));
        RocketEntity rocket = only(RocketEntity.class);
        // The rocket starts at z 3.5, three blocks ahead of the player's starting z of 0.5, and
        // 0.1 below eye level.
        assertEquals(3.5, rocket.getZ(), 1.0E-6);
        assertEquals(game.player.getEyeY() - 0.1, rocket.getY(), 1.0E-6);

        game.tick(5);
        assertTrue(rocket.isRemoved());
        assertTrue(zombie.getHealth() < 20.0f);
        // Measured on the client player: it must end more than 3 blocks behind its start, so z
        // falls below -2.5.
        double pushed = 0.5 - game.client.player.getZ();
        assertTrue(pushed > 3.0, "pushed back " + pushed);

        // After the 600-tick wait the reload goes through and takes one round from the three in
        // slot 1, which leaves 2.
        game.tick(600);
        click("key.basic_gun_mod.reload");
        assertEquals(1, game.player.getMainHandItem().get(ModDataComponentTypes.CURRENT_AMMO));
        assertEquals(2, game.player.getInventory().getItem(1).getCount());

        // a second shot blows up the wall it hits and pushes back just as far
        game.run("setblock 0 65 10 minecraft:stone");
        game.tick(200);
        // The player goes back to the start so this push can be compared with the first.
        game.teleport(0.5, 64, 0.5);
        game.look(0, 0);
        click("key.attack");
        game.tick(5);
        assertTrue(air(0, 65, 10));
        assertTrue(game.level().getAllEntities().stream().noneMatch(RocketEntity.class::isInstance));
        // The second push matches the first to within 1e-6, so the knockback does not depend on
        // what the rocket struck.
        assertEquals(pushed, 0.5 - game.client.player.getZ(), 1.0E-6);
    }

    @Test
    void landmineExplodesUnderALivingEntityAndIsGone() {
        game.give(ModBlocks.LANDMINE.asItem(), 2);
        game.look(60, 0);
        click("key.use");
        assertEquals(1, game.player.getMainHandItem().getCount());
        assertTrue(game.level().getBlockState(new BlockPos(0, 64, 1)).is(ModBlocks.LANDMINE));
        // A second mine at (4, 63, 0), clear of the first zombie, shows that a mine stays until
        // something stands on it.
        game.run("setblock 4 63 0 basic-gun-mod:landmine");

        // Spawned at y 66, the zombie falls onto the first mine.
        Zombie walker = zombie(0.5, 66, 1.5);
        game.tick(40);
        assertTrue(air(0, 64, 1));
        assertTrue(air(0, 63, 1), "the blast took the stone under the mine");
        assertTrue(walker.getHealth() < 20.0f);
        assertTrue(game.level().getBlockState(new BlockPos(4, 63, 0)).is(ModBlocks.LANDMINE), "nobody stepped on this one");

        // Standing at y 64 puts this zombie on top of the mine at y 63, and one tick is enough to
        // set the mine off.
        Zombie second = zombie(4.5, 64, 0.5);
        game.tick();
        assertTrue(air(4, 63, 0));
        assertTrue(second.getHealth() < 20.0f);
    }

    @Test
    void fusesRunOutOnTheirTick() {
        // The player is moved 40 blocks away, out of the flashbang's 12-block reach and the
        // blasts' reach.
        game.teleport(0.5, 64, 40.5);
        // The three motionless projectiles lie 21 blocks apart along x, so each one can be watched
        // on its own.
        GrenadeEntity grenade = add(new GrenadeEntity(game.level(), -20.5, 64, 0.5), Vec3.ZERO);
        FlashbangEntity flashbang = add(new FlashbangEntity(game.level(), 0.5, 64, 0.5), Vec3.ZERO);
        SmokeGrenadeEntity smoke = add(new SmokeGrenadeEntity(game.level(), 20.5, 64, 0.5), Vec3.ZERO);
        Zombie near = zombie(1.5, 64, 0.5);

        // Running totals: the flashbang goes off on tick 40, smoke first appears on tick 42, the
        // grenade explodes on tick 60, and the smoke grenade is removed on tick 340
        // (39+1+1+1+17+1+279+1).
        game.tick(39);
        assertFalse(flashbang.isRemoved());
        assertFalse(near.hasEffect(MobEffects.BLINDNESS));
        game.tick();
        assertTrue(flashbang.isRemoved());
        assertTrue(near.hasEffect(MobEffects.BLINDNESS));

        game.tick();
        assertTrue(game.level().particles.stream().noneMatch(p -> p.type() == ParticleTypes.CAMPFIRE_COSY_SMOKE));
        game.tick();
        assertTrue(game.level().particles.stream().anyMatch(p -> p.type() == ParticleTypes.CAMPFIRE_COSY_SMOKE));

        game.tick(17);
        assertFalse(grenade.isRemoved());
        assertFalse(air(-21, 63, 0));
        game.tick();
        assertTrue(grenade.isRemoved());
        assertTrue(air(-21, 63, 0));

        game.tick(279);
        assertFalse(smoke.isRemoved());
        game.tick();
        assertTrue(smoke.isRemoved());
    }

    @Test
    void bouncesOffEachAxis() {
        // Stone blocks lie east (x+1), south (z+1), above and below the throw point, so each case
        // strikes a single face.
        for (BlockPos wall : new BlockPos[] {new BlockPos(1, 70, 0), new BlockPos(0, 70, 1), new BlockPos(0, 71, 0), new BlockPos(0, 69, 0)}) {
            game.level().setBlock(wall, Blocks.STONE.defaultBlockState());
        }
        // thrown from (0.5, 70.5, 0.5): motion, then the grenade's and the flashbang's motion right after the hit
        // (the grenade keeps 0.15 of the speed into the face and 0.4 along it, does not hop off the floor when slow
        // and slows 0.82 on the ground; the flashbang keeps half)
        double[][] cases = {
                {0.8, 0.1, 0.2, -0.12, 0.04, 0.08, -0.4, 0.05, 0.1},      // east wall
                {0.2, 0.1, 0.8, 0.08, 0.04, -0.12, 0.1, 0.05, -0.4},      // south wall
                {0.1, 0.8, 0.2, 0.04, -0.12, 0.08, 0.05, -0.4, 0.1},      // ceiling
                {0.2, -1.0, 0.1, 0.0656, 0.15, 0.0328, 0.1, 0.5, 0.05},   // floor, hard
                {0.2, -0.52, 0.1, 0.0656, 0.0, 0.0328, 0.1, 0.26, 0.05},  // floor, soft
        };
        // In the floor rows the grenade's sideways values also include the ground slowdown, for
        // example 0.2 × 0.4 × 0.82 = 0.0656. The soft throw at -0.52 gets no hop, while the
        // flashbang still keeps half of it, 0.26.
        for (double[] c : cases) {
            Vec3 motion = new Vec3(c[0], c[1], c[2]);
            ThrowableItemProjectile grenade = add(new GrenadeEntity(game.level(), 0.5, 70.5, 0.5), motion);
            ThrowableItemProjectile flashbang = add(new FlashbangEntity(game.level(), 0.5, 70.5, 0.5), motion);
            game.tick();
            assertMotion(c, 3, grenade);
            assertMotion(c, 6, flashbang);
            // Both are removed before the next case, so each pair flies alone.
            grenade.discard();
            flashbang.discard();
        }

        // This baseline is needed because the bounces above may already have played anvil sounds.
        long anvils = sounds(SoundEvents.ANVIL_PLACE);
        // Started 0.02 above the floor top at y 70, it lands after almost no fall.
        GrenadeEntity resting = add(new GrenadeEntity(game.level(), 0.5, 70.02, 0.5), Vec3.ZERO);
        game.tick(10);
        assertTrue(resting.onGround());
        assertEquals(anvils, sounds(SoundEvents.ANVIL_PLACE), "no anvil sound when it barely moves");
    }

    /** The mod's motion after the hit, then the tick's drag (0.99) and gravity (0.03). */
    private static void assertMotion(double[] c, int at, Entity projectile) {
        // For example, for the grenade against the east wall: x is -0.12 × 0.99 = -0.1188, and y
        // is 0.04 × 0.99 − 0.03 = 0.0096.
        Vec3 expected = new Vec3(c[at], c[at + 1], c[at + 2]).scale(0.99).add(0, -0.03, 0);
        Vec3 actual = projectile.getDeltaMovement();
        String what = projectile.getType() + " thrown at " + new Vec3(c[0], c[1], c[2]);
        assertEquals(expected.x, actual.x, 1.0E-9, what);
        assertEquals(expected.y, actual.y, 1.0E-9, what);
        assertEquals(expected.z, actual.z, 1.0E-9, what);
    }

    @Test
    void flashbangReachesTwelveBlocksAndNoFurther() {
        BasicGunModClient.flashedTicks = 0;
        // The player and the outside zombie are each 12.1 blocks from the flashbang and the inside
        // zombie is 11.9, so the cut-off lies between those distances.
        game.teleport(0.5, 64, 12.6);
        add(new FlashbangEntity(game.level(), 0.5, 64, 0.5), Vec3.ZERO);
        Zombie inside = zombie(12.4, 64, 0.5);
        Zombie outside = zombie(-11.6, 64, 0.5);
        // 41 ticks in all, one past the 40-tick fuse found in fusesRunOutOnTheirTick.
        game.tick(40);
        game.tick();

        assertTrue(inside.hasEffect(MobEffects.BLINDNESS));
        assertFalse(outside.hasEffect(MobEffects.BLINDNESS));
        assertFalse(game.player.hasEffect(MobEffects.BLINDNESS));
        assertEquals(0, BasicGunModClient.flashedTicks);
    }

    @Test
    void explosionSparesWhatIsOutOfReach() {
        game.teleport(0.5, 64, 40.5);
        add(new GrenadeEntity(game.level(), 0.5, 64, 0.5), Vec3.ZERO);
        // The near zombie is 5.9 blocks from the grenade and takes damage. The far one is 6.2 away
        // and stays at full health.
        Zombie near = zombie(6.4, 64, 0.5);
        Zombie far = zombie(-5.7, 64, 0.5);
        game.tick(60);

        assertTrue(near.getHealth() < 20.0f);
        assertEquals(20.0f, far.getHealth());
        // In the floor layer the crater reaches x 2 but not x 3, and below the grenade it goes
        // down to y 61 but not y 60.
        assertTrue(air(2, 63, 0));
        assertTrue(air(0, 61, 0));
        assertFalse(air(3, 63, 0));
        assertFalse(air(0, 60, 0));
    }
}
