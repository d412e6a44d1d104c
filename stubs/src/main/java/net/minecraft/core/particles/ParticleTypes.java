// Stand-in for Minecraft's vanilla particle types the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = new SimpleParticleType("minecraft:campfire_cosy_smoke");
    public static final SimpleParticleType CRIT = new SimpleParticleType("minecraft:crit");
    public static final SimpleParticleType DAMAGE_INDICATOR = new SimpleParticleType("minecraft:damage_indicator");
    public static final SimpleParticleType FLAME = new SimpleParticleType("minecraft:flame");
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType("minecraft:explosion");
    public static final SimpleParticleType END_ROD = new SimpleParticleType("minecraft:end_rod");
}
