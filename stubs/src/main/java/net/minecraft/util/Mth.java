// Stand-in for Minecraft's math helpers.
package net.minecraft.util;

public final class Mth {
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
