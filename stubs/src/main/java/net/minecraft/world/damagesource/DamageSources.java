// Stand-in for Minecraft's damage source factory.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> type, Entity entity) {
        return new DamageSource(type, entity);
    }

    public DamageSource explosion(Entity source) {
        return new DamageSource(DamageTypes.EXPLOSION, source);
    }

    public DamageSource playerAttack(Entity player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
    }
}
