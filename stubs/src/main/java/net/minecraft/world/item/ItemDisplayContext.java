// Stand-in for Minecraft's item display contexts.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GROUND, GUI, FIRST_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND
}
