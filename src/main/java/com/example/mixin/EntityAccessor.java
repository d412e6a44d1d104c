/*
 * Reads an Entity's previous-tick X and Z fields, xo and zo, through generated accessors after
 * casting the entity to this interface.
 */
package com.example.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Entity.class)
public interface EntityAccessor {
    @org.spongepowered.asm.mixin.gen.Accessor("xo")
    double getLastX();

    @org.spongepowered.asm.mixin.gen.Accessor("zo")
    double getLastZ();
}
