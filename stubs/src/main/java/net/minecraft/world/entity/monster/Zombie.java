// Stand-in for Minecraft's zombie: a plain living target that stands and falls, with no AI.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    public float getEyeHeight() {
        return 1.74f;
    }
}
