/*
 * Prints via reflection the names of public Entity methods whose return type's simple name is
 * World.
 */
package com.example.entity;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;

public class Test {
    public static void test() {
        for (Method m : Entity.class.getMethods()) {
            if (m.getReturnType().getSimpleName().equals("World")) {
                System.out.println(m.getName());
            }
        }
    }
}
