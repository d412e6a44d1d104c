/*
 * Plays the guns through the client's keys and checks what the server records: rounds, the next
 * ready time, zombie health, the hit-zone overlay, damage-number displays, and the level's sounds
 * and particles. It also covers reload from carried ammo, recoil and the hotbar ammo bar. The
 * first group of tests covers one behaviour each; the second pins exact rules, such as the
 * hit-zone heights, the armor table, the 150-block range, burst timing and off-hand timing. Before
 * each test, reflection zeroes GunAnimator's mutable primitive statics and clears the client's
 * remembered attack key.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.BasicGunModClient;
import com.example.client.GunAnimator;
import com.example.component.ModDataComponentTypes;
import com.example.item.ModItems;
import com.example.sound.ModSounds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GunTest extends GameTestBase {
    /**
     * The action-bar texts for a head, body and leg hit, compared whole against the overlay.
     */
    private static final String HEAD = "KAFA VURUŞU! (Headshot)", BODY = "Gövde Vuruşu (Body shot)", LEGS = "Bacak Vuruşu (Leg shot)";

    /** The client keeps its recoil, fire clock and last attack key in statics that outlive the last test's world: clear them as a fresh start has them. */
    @BeforeEach
    void freshClient() throws ReflectiveOperationException {
        // Each static, non-final primitive field is set to the boxed Integer 0, which Field.set
        // unwraps and widens to the field's type.
        for (Field f : GunAnimator.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType().isPrimitive()) {
                f.setAccessible(true);
                f.set(null, 0);
            }
        }
        // The private flag is cleared through reflection, the same way as the animator fields.
        Field attack = BasicGunModClient.class.getDeclaredField("wasAttackPressed");
        attack.setAccessible(true);
        attack.set(null, false);
    }

    private ServerLevel level() { return game.level(); }
    private ItemStack main() { return game.player.getMainHandItem(); }
    private static int ammo(ItemStack gun) { return gun.get(ModDataComponentTypes.CURRENT_AMMO); }
    /**
     * A gun that has never fired has no ready time, which this reads as 0.
     */
    private static long ready(ItemStack gun) { return gun.getOrDefault(ModDataComponentTypes.NEXT_READY_TIME, 0L); }
    private Zombie zombie(double x, double z) { return game.spawn(EntityTypes.ZOMBIE, x, 64, z); }
    private String overlay() { return game.client.gui.getOverlayMessage().getString(); }
    /**
     * Counts the sounds of one event that the level has recorded since the world was made.
     */
    private long sounds(SoundEvent sound) { return level().sounds.stream().filter(s -> s.sound() == sound).count(); }

    private List<ServerLevel.Particles> particles(ParticleOptions type) {
        return level().particles.stream().filter(p -> p.type() == type).toList();
    }

    /** The newest damage number still shown. */
    private Display.TextDisplay number() {
        // Takes the last live text display in the entity list as the newest, which skips numbers
        // already removed.
        return level().getAllEntities().stream().filter(e -> e instanceof Display.TextDisplay && !e.isRemoved())
                .map(e -> (Display.TextDisplay) e).reduce((a, b) -> b).orElseThrow();
    }

    /** Stands at x with the eye at this height over the ground, looks along +Z and clicks once; returns the shot's game time. */
    private long fireAt(double x, double height) {
        // Feet go 1.62 below the wanted eye height over the ground top at y 64: a height of 1.0
        // puts the feet at 63.38 and the eye at 65.0. Five ticks pass before the look is set and
        // the time is read.
        game.teleport(x, 64 + height - 1.62f, 0.5);
        game.tick(5);
        game.look(0, 0);
        long time = level().getGameTime();
        click("key.attack");
        return time;
    }

    private void hold(String key, int ticks) {
        game.press(key);
        game.tick(ticks);
        game.release(key);
    }

    // ---- one test a job ----

    @Test
    void attackFiresTheHeldGunAtTheZombieInSight() {
        game.give(ModItems.GLOCK_18, 1);
        Zombie zombie = zombie(0.5, 5.5);
        long shot = fireAt(0.5, 1.0); // Glock-18: 20 rounds, cooldown 2, 7 damage
        assertEquals(19, ammo(main()));
        assertEquals(shot + 2, ready(main()));
        // 7 damage takes 20 down to 13. The ready time is the shot's time plus the cooldown of 2.
        assertEquals(13f, zombie.getHealth(), 1e-4);
        assertEquals(BODY, overlay());
        assertEquals(1, sounds(ModSounds.PISTOL_FIRE));
        assertEquals(5.2, particles(ParticleTypes.DAMAGE_INDICATOR).get(0).z(), 1e-6); // on the zombie's front
        assertEquals(1, particles(ParticleTypes.FLAME).size());
    }

    @Test
    void autoFiresEveryTickWhileHeldAndSemiOncePerPress() {
        game.give(ModItems.MAC_10, 1);
        game.give(ModItems.GLOCK_18, 1);
        // Six held ticks fire the auto MAC-10 six times, from 30 to 24. The same hold fires the
        // semi-auto Glock only once, from 20 to 19.
        hold("key.attack", 6);
        game.tick();
        assertEquals(24, ammo(main()));
        game.client.player.getInventory().selected = 1;
        // One tick lets the new slot take effect before the next hold.
        game.tick();
        hold("key.attack", 6);
        assertEquals(19, ammo(main()));
    }

    @Test
    void aimingTakesTheSniperSpreadAwayAndWalkingAddsSpread() {
        game.give(ModItems.AWP, 1);
        List<Boolean> onAim = new ArrayList<>();
        // Three shots: scoped and still, unscoped and still, then scoped while walking. The 40
        // ticks before each shot clear the AWP's 40-tick cooldown.
        for (String step : new String[] {"aim", "hip", "walk"}) {
            if (step.equals("hip")) game.release("key.use");
            else game.press("key.use");
            if (step.equals("walk")) game.press("key.forward");
            game.tick(40);
            game.look(0, 0);
            click("key.attack");
            Vec3 eye = game.player.getEyePosition();
            // The n-th indicator particle belongs to the n-th shot, since onAim grows by one per
            // shot.
            ServerLevel.Particles hit = particles(ParticleTypes.DAMAGE_INDICATOR).get(onAim.size());
            onAim.add(hit.x() == eye.x && hit.y() == eye.y); // looking along +Z, only a shot without spread keeps x and y
        }
        assertEquals(List.of(true, false, false), onAim);
    }

    @Test
    void gunDamageSkipsVanillaArmorThatAPunchStillMeets() {
        Zombie zombie = zombie(0.5, 5.5);
        game.run("armor minecraft:iron_chestplate");
        game.teleport(0.5, 64, 3.5);
        click("key.attack"); // a bare-handed punch of 1 against vanilla armor 6: 1 - max(6/5, 6 - 1/2)/25
        // The punch takes 1 - 5.5 / 25 = 0.78. The shot takes 7 * (1 - 0.375) = 4.375.
        assertEquals(20 - (1 - 5.5f / 25), zombie.getHealth(), 1e-4);
        game.give(ModItems.GLOCK_18, 1);
        fireAt(0.5, 1.0); // the mod's table: iron chestplate 6 points of 6.25%, and no vanilla armor after it
        assertEquals(20 - (1 - 5.5f / 25) - 7 * (1 - 6 * 0.0625f), zombie.getHealth(), 1e-4);
    }

    @Test
    void everyHitShowsARedNumberThatSinksFadesAndGoes() {
        Zombie zombie = zombie(0.5, 2.5);
        click("key.attack"); // a bare-handed punch: any damage shows
        Display.TextDisplay number = number();
        assertEquals("-1", number.getText().getString());
        assertEquals(0xFF0000, number.getText().getStyle().color());
        // The number starts 0.1 above the zombie's head and sinks 0.02 a tick. After 10 ticks it
        // is 0.2 lower with opacity 170; it is still there at tick 29 and gone at tick 30.
        double top = zombie.getY() + zombie.getBbHeight() + 0.1;
        game.tick(9);
        assertEquals(top - 10 * 0.02, number.getY(), 1e-9);
        assertEquals(170, number.getTextOpacity() & 0xFF);
        game.tick(19);
        assertFalse(number.isRemoved());
        game.tick();
        assertTrue(number.isRemoved());
    }

    @Test
    void reloadFillsTheGunFromAmmoCarriedOrFreeInCreative() {
        game.give(ModItems.MAC_10, 1);
        // Eight shots leave 22 of 30. The five carried rounds fill it to 27 and empty slot 1.
        hold("key.attack", 8);
        game.give(ModItems.PISTOL_AMMO, 5);
        long time = level().getGameTime();
        click("key.basic_gun_mod.reload");
        assertEquals(27, ammo(main()));
        assertTrue(game.player.getInventory().getItem(1).isEmpty());
        assertEquals(time + 36, ready(main())); // the MAC-10's reload ticks
        assertEquals(1, sounds(ModSounds.RELOAD));
        assertTrue(GunAnimator.isReloading());
        // In creative, the reload tops up to 30 with no ammo carried, once the 36 reload ticks
        // have passed.
        game.run("creative on");
        game.tick(36);
        click("key.basic_gun_mod.reload");
        assertEquals(30, ammo(main()));
    }

    @Test
    void aCoolingGunShowsItsCountdownAndAShotKicksTheViewUpThenEasesBack() {
        game.give(ModItems.AWP, 1); // cooldown 40, 5 degrees of vertical recoil, 82% of it eased back
        click("key.attack");
        List<Float> pitch = new ArrayList<>();
        // Pitch is negative upward. After the shot the view climbs past -4, and by tick 60 it has
        // eased back to 18% of 5 degrees, which is -0.9.
        for (int i = 0; i < 60; i++) {
            game.tick();
            pitch.add(game.client.player.getXRot());
            // The first tick after the shot shows 39 of the 40 cooldown ticks left.
            if (i == 0) assertEquals("AWP Cooldown : 39/40", overlay());
        }
        assertTrue(pitch.get(1) < pitch.get(0) && pitch.get(0) < 0);
        assertTrue(Collections.min(pitch) < -4);
        assertEquals(-5.0f * (1 - 0.82f), pitch.get(59), 1e-3);
    }

    @Test
    void gunsLeaveBlocksWholeWhileHandsBreakThemAndPunchesStillLand() {
        // Looking straight down, a bare hand breaks the block at y 63. The Glock's shot at the
        // block under it, y 62, leaves that block whole.
        game.look(90, 0);
        click("key.attack");
        assertTrue(level().getBlockState(new BlockPos(0, 63, 0)).isAir());
        game.give(ModItems.GLOCK_18, 1);
        game.tick(3);
        click("key.attack");
        assertFalse(level().getBlockState(new BlockPos(0, 62, 0)).isAir());
        Zombie zombie = zombie(0.5, 2.5);
        game.tick(3);
        // Pitch 10 tilts the look down onto the zombie two blocks ahead.
        game.look(10, 0);
        click("key.attack"); // within reach: the punch (1) and the shot (7) both land
        assertEquals(12f, zombie.getHealth(), 1e-4);
    }

    @Test
    void theHotbarShowsTheGunsRoundsAsAGreenBar() {
        game.give(ModItems.MAC_10, 1);
        hold("key.attack", 10);
        game.tick();
        var image = game.client.gameRenderer.render(1.0f).gui().image();
        // Counts pure green pixels. Ten shots leave 20 of 30 rounds, so the bar is round(13 * 20 /
        // 30) = 9 pixels.
        int green = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == 0xFF00FF00) green++;
            }
        }
        assertEquals(Math.round(13f * 20 / 30), green);
    }

    // ---- the rules ----

    @Test
    void zonesSplitAtThreeQuartersAndAt35PercentOfTheHeight() {
        game.give(ModItems.AWP, 1); // 60 damage, no spread while aimed and still
        game.press("key.use");
        // The eye heights are set against a zombie 1.95 tall standing on the ground. 1.47 / 1.95 =
        // 0.754 is a head hit and 1.45 / 1.95 = 0.744 is body. 0.69 / 1.95 = 0.354 is body and
        // 0.67 / 1.95 = 0.344 is legs. A head hit turns 60 into 240 and legs turn it into 45.
        Object[][] cases = {{1.47, HEAD, "-240"}, {1.45, BODY, "-60"}, {0.69, BODY, "-60"}, {0.67, LEGS, "-45"}};
        for (Object[] c : cases) {
            zombie(0.5, 5.5);
            fireAt(0.5, (double) c[0]);
            assertEquals(c[1], overlay(), "at " + c[0]);
            assertEquals(c[2], number().getText().getString(), "at " + c[0]);
            // 40 ticks clear the AWP's cooldown before the next case.
            game.tick(40);
        }
    }

    @Test
    void armorOnTheHitZoneCutsByTheTableAndPiercingHalvesIt() {
        game.give(ModItems.GLOCK_18, 1); // 7 damage
        game.give(ModItems.P250, 1); // 10 damage, armor-piercing
        // Armor points are sixteenths of the damage, and armor cuts only the zone it covers: an
        // iron chestplate leaves a head hit at the full 28. The armor-piercing P250 meets fewer
        // points, for example 4 for the diamond chestplate instead of 8.
        Object[][] cases = { // gun slot, armor, eye height, damage
            {0, "leather_chestplate", 1.0, 7 * (1 - 3 / 16f)}, {0, "diamond_chestplate", 1.0, 7 * (1 - 8 / 16f)},
            {0, "golden_helmet", 1.7, 28 * (1 - 2 / 16f)}, {0, "iron_chestplate", 1.7, 28f}, {0, "iron_leggings", 0.34, 5.25f},
            {1, "diamond_chestplate", 1.0, 10 * (1 - 4 / 16f)}, {1, "leather_chestplate", 1.0, 10 * (1 - 1 / 16f)},
            {1, "iron_helmet", 1.7, 40 * (1 - 1 / 16f)}};
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            game.client.player.getInventory().selected = (int) c[0];
            // Each case stands at its own x, i * 2, so its shot meets only its own fresh zombie.
            zombie(i * 2, 5.5);
            game.run("armor minecraft:" + c[1]);
            fireAt(i * 2, (double) c[2]);
            // The damage is parsed back from the display's text, so it is compared within 0.06.
            assertEquals((float) c[3], -Float.parseFloat(number().getText().getString()), 0.06f, c[0] + " " + c[1]);
        }
    }

    @Test
    void theShotStopsAtTheFirstZombieOrANearerBlockWithin150Blocks() {
        game.give(ModItems.AWP, 1);
        game.press("key.use");
        // The zombie at z 140 is inside the 150-block reach and dies. Once it is gone, the next
        // shot finds the one at 151 out of reach.
        Zombie far = zombie(0.5, 140), beyond = zombie(0.5, 151);
        fireAt(0.5, 1.1);
        assertTrue(far.isDeadOrDying());
        game.tick(40);
        fireAt(0.5, 1.1);
        assertEquals(20f, beyond.getHealth());
        // A stone at z 3, level with the eye at y 65.1, takes the shot before the near zombie.
        // Once the stone is removed, the near zombie takes the shot and shields the one behind.
        game.run("setblock 0 65 3 minecraft:stone");
        Zombie near = zombie(0.5, 5.5), behind = zombie(0.5, 8.5);
        game.tick(40);
        fireAt(0.5, 1.1);
        assertEquals(20f, near.getHealth());
        game.run("setblock 0 65 3 minecraft:air");
        game.tick(40);
        fireAt(0.5, 1.1);
        assertTrue(near.isDeadOrDying());
        assertEquals(20f, behind.getHealth());
    }

    @Test
    void reloadTakesWhatIsMissingAcrossStacksAndSkipsCoolingFullOrAmmolessGuns() {
        game.give(ModItems.GLOCK_18, 1);
        // Five shots take 20 down to 15, and with nothing carried the reload changes nothing.
        for (int i = 0; i < 5; i++) fireAt(0.5, 1.6);
        game.tick(2);
        click("key.basic_gun_mod.reload"); // no ammo carried
        assertEquals(15, ammo(main()));
        // After the next shot leaves 14, the reload must take the missing 6 across two stacks: all
        // 3 from slot 3 and 3 of the 10 in slot 7, leaving 7.
        game.player.getInventory().setItem(3, new ItemStack(ModItems.PISTOL_AMMO, 3));
        game.player.getInventory().setItem(7, new ItemStack(ModItems.PISTOL_AMMO, 10));
        fireAt(0.5, 1.6);
        click("key.basic_gun_mod.reload"); // still cooling from the shot
        assertEquals(14, ammo(main()));
        // Two ticks clear the Glock's cooldown of 2.
        game.tick(2);
        click("key.basic_gun_mod.reload");
        assertEquals(20, ammo(main()));
        assertTrue(game.player.getInventory().getItem(3).isEmpty());
        assertEquals(7, game.player.getInventory().getItem(7).getCount());
        game.tick(30);
        // The magazine is full, so nothing is taken and no second reload sound plays.
        click("key.basic_gun_mod.reload"); // full
        assertEquals(7, game.player.getInventory().getItem(7).getCount());
        assertEquals(1, sounds(ModSounds.RELOAD));
    }

    @Test
    void aCoolingGunHoldsFireSoAutoFiresAsItsCooldownLets() {
        game.give(ModItems.AK_47, 1); // AUTO, cooldown 3
        long start = level().getGameTime();
        // Seven held ticks of the auto AK with cooldown 3 fire at ticks 0, 3 and 6, from 30 to 27.
        // The next ready time is 6 + 3 after the start.
        hold("key.attack", 7);
        assertEquals(27, ammo(main()));
        assertEquals(start + 6 + 3, ready(main()));
        // Once the cooldown has passed, one click fires. The click a tick later falls inside the
        // new cooldown and fires nothing.
        game.tick(3);
        click("key.attack");
        game.tick();
        click("key.attack");
        assertEquals(26, ammo(main()));
    }

    @Test
    void shotgunsFireTheirPelletsForOneRoundAndAnEmptyGunOnlyClicks() {
        game.give(ModItems.SHOTGUN_PISTOL, 1); // 2 rounds of 9 pellets, cooldown 5
        // One round fires 9 pellets, each with its own damage indicator, plus one smoke puff and
        // one explosion sound.
        click("key.attack");
        assertEquals(1, ammo(main()));
        assertEquals(9, particles(ParticleTypes.DAMAGE_INDICATOR).size());
        assertEquals(1, particles(ParticleTypes.CAMPFIRE_COSY_SMOKE).size());
        assertEquals(1, sounds(SoundEvents.GENERIC_EXPLODE.value()));
        game.tick(5);
        click("key.attack");
        game.tick(5);
        // With both rounds spent, a click plays the dispenser-fail sound and adds no particles.
        int shown = level().particles.size();
        click("key.attack");
        assertEquals(0, ammo(main()));
        assertEquals(1, sounds(SoundEvents.DISPENSER_FAIL));
        assertEquals(shown, level().particles.size());
    }

    @Test
    void burstAddsTwoShotsTwoTicksApartAndTheOffHandGunFiresFourTicksAfter() {
        game.give(ModItems.FAMAS, 1);
        game.run("offhand basic-gun-mod:glock_18");
        // The rounds are read after each tick of one held press: 25 to 24 on the first tick, then
        // 23 and 22 two ticks apart, and no more while the key stays down.
        game.press("key.attack");
        List<Integer> rounds = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            game.tick();
            rounds.add(ammo(main()));
        }
        assertEquals(List.of(24, 23, 23, 22, 22, 22), rounds); // one press; the server adds its shots on even ticks
        // The off-hand Glock fired once, and its ready time is 4 ticks after the main gun's.
        ItemStack offhand = game.player.getOffhandItem();
        assertEquals(19, ammo(offhand));
        assertEquals(ready(main()) + 4, ready(offhand));
    }

    @Test
    void theOffHandGunFiresDuringSustainedFireFromAFasterMainGun() {
        game.give(ModItems.CZ75_AUTO, 1); // a shot every 2 ticks
        game.run("offhand basic-gun-mod:glock_18");
        game.press("key.attack");
        game.tick(9);
        // Nine held ticks, with a shot every 2 ticks, fire at ticks 0, 2, 4, 6 and 8 and leave 7
        // rounds. The off-hand Glock fired twice in that time, from 20 to 18.
        assertEquals(7, ammo(main()));
        assertEquals(18, ammo(game.player.getOffhandItem()));
    }
}
