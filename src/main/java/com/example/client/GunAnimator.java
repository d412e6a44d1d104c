package com.example.client;

import com.example.item.GunItem;
import com.example.item.GunProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Gun feel on top of the held-item model.
 *
 * <h3>Recoil</h3>
 *   Fire and it kicks back + climbs + rolls ({@link #kickBack}/{@link #kickPitch}/{@link #kickRoll}, applied
 *   as a model transform), and the camera is shoved too. Repeat fire levels the muzzle as it goes: the
 *   first shots climb, then the climb tapers off while the aim wanders side to side.
 *
 * <h3>Reload</h3>
 *   A {@link GunProfile.ReloadStyle} animation plays over {@code reloadTicks}: the gun drops off the
 *   aim, swings and comes back. One shared clock + a per-style pose.
 *
 * <h3>Camera</h3>
 *   {@link #pendingPitch}/{@link #pendingYaw} apply progressively in {@link #tick} (the aim visibly
 *   climbs then eases), and once fire pauses a restoring slice relaxes the aim back toward rest.
 */
@Environment(EnvType.CLIENT)
public final class GunAnimator {
    /** Camera "work to do" — applied progressively in {@link #tick}. */
    private static float pendingPitch, pendingYaw;
    /** Camera kick-up the aim has shown but recoil recovery hasn't relaxed yet. Recovery only unwinds this. */
    private static float owedPitch, owedYaw;
    private static int sinceShot = 99;
    /** Shots in the current repeat-fire run — drives the spray so early shots climb and later ones level. */
    private static int shotIndex;

    private static float kickBack, prevKickBack;
    private static float kickPitch, prevKickPitch;
    private static float kickRoll, prevKickRoll;

    private static int reloadLeft, reloadTotal;
    private static GunProfile.ReloadStyle reloadStyle = GunProfile.ReloadStyle.MAGAZINE;

    /** Fire-rate gate: earliest game tick at which the next shot's recoil may play. */
    private static long nextShotTick;
    /** Remaining shots of a queued burst, fired one per 2 ticks. */
    private static GunItem burstGun;
    private static int burstLeft, burstTimer;

    private GunAnimator() {}

    /**
     * Plays the recoil of a local shot if there is ammo and the gun's cooldown has passed.
     * Returns whether the shot played.
     */
    public static boolean tryShot(GunItem gun, long gameTime, int ammo) {
        if (ammo <= 0 || gameTime < nextShotTick) {
            return false;
        }
        nextShotTick = gameTime + Math.max(1, gun.getCooldownTicks());
        onShot(gun);
        return true;
    }

    public static void onShot(GunItem gun) {
        GunProfile p = GunProfile.of(gun);
        if (sinceShot > 12) shotIndex = 0;          // a fresh run starts clean
        int n = shotIndex++;
        float up = p.vertical() * verticalCurve(n);
        float side = p.horizontal() * horizontalPattern(n);
        pendingPitch += up;
        pendingYaw += side;
        owedPitch += up;
        owedYaw += side;
        sinceShot = 0;

        // Visual kick scales with the gun's profile, capped so rapid fire doesn't stack without limit.
        float k = p.visualKick();
        float kickCap = k * 2.2F;
        kickBack = Math.min(kickCap, kickBack + k);
        kickPitch = Math.min(kickCap * 5.5F, kickPitch + k * 5.5F);
        kickRoll = kickRoll + side * 1.6F;
    }

    /** Queue the rest of a burst; {@link #tick} fires one shot every 2 ticks. */
    public static void queueBurst(GunItem gun, int shots) {
        burstGun = gun;
        burstLeft = shots;
        burstTimer = 2;
    }

    public static void startReload(GunItem gun) {
        GunProfile p = GunProfile.of(gun);
        reloadTotal = p.reloadTicks();
        reloadLeft = reloadTotal;
        reloadStyle = p.style();
    }

    public static void cancelReload() {
        reloadLeft = 0;
    }

    public static boolean isReloading() {
        return reloadLeft > 0;
    }

    /** Per client tick: decay the kick, advance reload and burst timers, and move the camera. */
    public static void tick(Minecraft mc) {
        prevKickBack = kickBack;
        prevKickPitch = kickPitch;
        prevKickRoll = kickRoll;
        kickBack *= 0.7F;
        kickPitch *= 0.72F;
        kickRoll *= 0.76F;
        if (Math.abs(kickBack) < 0.001F) kickBack = 0.0F;
        if (Math.abs(kickPitch) < 0.001F) kickPitch = 0.0F;
        if (Math.abs(kickRoll) < 0.001F) kickRoll = 0.0F;

        if (reloadLeft > 0) reloadLeft--;
        if (sinceShot < 999) sinceShot++;

        if (burstLeft > 0 && burstGun != null && --burstTimer <= 0) {
            onShot(burstGun);
            burstLeft--;
            burstTimer = 2;
        }

        LocalPlayer player = mc.player;
        if (player == null) {
            owedYaw = 0.0F;
            owedPitch = 0.0F;
            pendingYaw = 0.0F;
            pendingPitch = 0.0F;
            return;
        }

        // Apply a share of the pending shove each tick; snap the remainder once it's small.
        if (pendingPitch != 0.0F || pendingYaw != 0.0F) {
            float dp = pendingPitch * 0.65F;
            float dy = pendingYaw * 0.65F;
            if (Math.abs(pendingPitch) < 0.02F) {
                dp = pendingPitch;
                dy = pendingYaw;
            }
            player.setXRot(player.getXRot() - dp);
            player.setYRot(player.getYRot() + dy);
            pendingPitch -= dp;
            pendingYaw -= dy;
        }

        // Once fire pauses, ease back part of the climb the gun added.
        if (sinceShot >= 3 && (owedPitch != 0.0F || owedYaw != 0.0F)) {
            float rp = owedPitch * 0.2F;
            float ry = owedYaw * 0.2F;
            if (Math.abs(owedPitch) < 0.03F) {
                rp = owedPitch;
                ry = owedYaw;
            }
            player.setXRot(player.getXRot() + rp * 0.82F);
            player.setYRot(player.getYRot() - ry * 0.82F);
            owedPitch -= rp;
            owedYaw -= ry;
        }
    }

    /** Vertical recoil multiplier: climbs for the first shots, then tapers toward a floor. */
    private static float verticalCurve(int shot) {
        if (shot < 3) return 1.0F + shot * 0.08F; // 1.0, 1.08, 1.16
        return Math.max(0.42F, 1.24F - (shot - 3) * 0.085F); // 1.24→0.42
    }

    /** Sideways drift: small steps for the first shots, then a wandering sine pattern. */
    private static float horizontalPattern(int shot) {
        if (shot < 3) return (shot - 1) * 0.06F;
        double t = shot - 3;
        return (float) (Math.sin(t * 0.78) * 0.75 + Math.sin(t * 0.31 + 1.1) * 0.45);
    }

    // ---- first-person pose ------------------------------------------------

    public static boolean shouldAnimate(LivingEntity entity, ItemStack stack) {
        Minecraft mc = Minecraft.getInstance();
        return entity == mc.player && stack.getItem() instanceof GunItem
                && mc.options.getCameraType().isFirstPerson();
    }

    /** Apply kick + reload to the held-item transform. */
    public static void applyTransform(PoseStack matrices, float partialTick) {
        float back = lerp(prevKickBack, kickBack, partialTick);
        float pitch = lerp(prevKickPitch, kickPitch, partialTick);
        float roll = lerp(prevKickRoll, kickRoll, partialTick);

        float x = 0, y = 0, z = back * 0.035F;
        float rx = pitch, ry = 0, rz = roll;

        if (reloadLeft > 0 && reloadTotal > 0) {
            float t = 1.0F - ((reloadLeft - partialTick) / reloadTotal);
            t = Math.max(0.0F, Math.min(1.0F, t));
            float[] r = reloadPose(t, reloadStyle);
            x += r[0]; y += r[1]; z += r[2];
            rx += r[3]; ry += r[4]; rz += r[5];
        }

        matrices.translate(x, y, z);
        if (rx != 0) matrices.mulPose(Axis.XP.rotationDegrees(rx));
        if (ry != 0) matrices.mulPose(Axis.YP.rotationDegrees(ry));
        if (rz != 0) matrices.mulPose(Axis.ZP.rotationDegrees(rz));
    }

    /** Per-style reload pose. Phases ride a shared 0→1 clock; an envelope drops it in, out and back. */
    private static float[] reloadPose(float t, GunProfile.ReloadStyle style) {
        float settle = 0.20F, finish = 0.68F;
        float amp = smoothstep(0, settle, t) - smoothstep(finish, 0.95F, t);   // 0 at rest, 1 in the work
        switch (style) {
            case MAGAZINE -> { // out, rattle the mag, jolt near the end, back
                float lock = pulse(t, 0.86F, 0.96F);
                float rattle = (float) Math.sin(t * Math.PI * 5.0) * 0.012F * amp;
                return new float[]{-0.05F * amp, -0.24F * amp + rattle, 0.10F * amp + 0.05F * lock,
                        -34F * amp - 7F * lock, 8F * amp, 15F * amp};
            }
            case BOLT -> { // shallow drop, the gun rocks back and forward once
                float rack = (float) Math.sin(t * Math.PI * 2.0);
                return new float[]{-0.03F * amp, -0.14F * amp, 0.09F * amp + 0.05F * rack * amp,
                        -16F * amp, 4F * amp, 26F * amp};
            }
            case PUMP -> { // the whole gun rocks back and forth for the pump
                float p = (float) Math.sin(t * Math.PI * 8.0);
                return new float[]{0, -0.12F * amp, 0.07F * p * amp, -12F * amp - 5F * p * amp, 0, 10F * amp};
            }
            case REVOLVER -> { // tilt out, a dip mid-way, back
                float eject = pulse(t, 0.40F, 0.58F);
                return new float[]{-0.06F * amp, -0.18F * amp - 0.03F * eject, 0.08F * amp,
                        -22F * amp, 14F * amp, -52F * amp};                 // tips out the far side
            }
            case BREAK -> { // tip the barrel, snap near the end
                float snap = pulse(t, 0.88F, 0.98F);
                return new float[]{0, -0.20F * amp, 0.06F * amp, 40F * amp - 12F * snap, 0, 6F * amp};
            }
            case BELT -> { // drop low, open the lid, slam, lift
                float open = smoothstep(0.10F, 0.30F, t) - smoothstep(0.70F, 0.88F, t);
                float slam = pulse(t, 0.86F, 0.96F);
                return new float[]{-0.04F * amp, 0.10F * open - 0.14F * amp, 0.12F * amp,
                        -26F * amp - 10F * slam, 10F * amp, 18F * amp};
            }
            default -> { return new float[6]; }
        }
    }

    // ---- helpers ----------------------------------------------------------

    private static float lerp(float a, float b, float t) { return a + (b - a) * t; }
    private static float smoothstep(float edge0, float edge1, float x) {
        if (edge1 <= edge0) return x < edge0 ? 0.0F : 1.0F;
        float t = Math.max(0.0F, Math.min(1.0F, (x - edge0) / (edge1 - edge0)));
        return t * t * (3.0F - 2.0F * t);
    }
    private static float pulse(float t, float from, float to) {
        if (t < from || t > to) return 0.0F;
        float u = (t - from) / (to - from);
        return (float) Math.sin(u * Math.PI);
    }

}
