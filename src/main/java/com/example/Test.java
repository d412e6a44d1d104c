/*
 * Uses reflection to load the client Hud class and print every declared method whose name contains
 * Crosshair or crosshair, with its return type and parameter types; any exception, such as a
 * missing class, prints a stack trace.
 */
package com.example;

import java.lang.reflect.Method;
import java.util.Arrays;

public class Test {
    public static void main(String[] args) {
        try {
            Class<?> c = Class.forName("net.minecraft.client.gui.Hud");
            System.out.println("=== Hud Class Methods ===");
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().contains("Crosshair") || m.getName().contains("crosshair")) {
                    System.out.println(m.getReturnType().getSimpleName() + " " + m.getName() + " " + Arrays.toString(m.getParameterTypes()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
