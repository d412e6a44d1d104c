// Stand-in for Minecraft's vanilla effects the mod applies.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect BLINDNESS = new MobEffect("minecraft:blindness");
    public static final MobEffect SLOWNESS = new MobEffect("minecraft:slowness");
    public static final MobEffect GLOWING = new MobEffect("minecraft:glowing");
}
