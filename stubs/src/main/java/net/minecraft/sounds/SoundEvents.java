// Stand-in for Minecraft's vanilla sound events the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent DISPENSER_FAIL = of("block.dispenser.fail");
    public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(of("entity.generic.explode"));
    public static final SoundEvent IRON_TRAPDOOR_OPEN = of("block.iron_trapdoor.open");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = of("entity.experience_orb.pickup");
    public static final SoundEvent ENDER_PEARL_THROW = of("entity.ender_pearl.throw");
    public static final SoundEvent BEE_LOOP = of("entity.bee.loop");
    public static final SoundEvent ELYTRA_FLYING = of("item.elytra.flying");
    public static final SoundEvent ANVIL_PLACE = of("block.anvil.place");
    public static final SoundEvent FIRE_EXTINGUISH = of("block.fire.extinguish");

    /**
     * Registers nothing, unlike Minecraft, where each of these sound events is registered in the
     * sound event registry.
     */
    private static SoundEvent of(String path) {
        return SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
