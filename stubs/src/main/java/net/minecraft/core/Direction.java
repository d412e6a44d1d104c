// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(Axis.Y, -1), UP(Axis.Y, 1), NORTH(Axis.Z, -1), SOUTH(Axis.Z, 1), WEST(Axis.X, -1), EAST(Axis.X, 1);

    private final Axis axis;
    private final int step;

    Direction(Axis axis, int step) {
        this.axis = axis;
        this.step = step;
    }

    public Axis getAxis() {
        return axis;
    }

    /** The face a ray moving along {@code axis} in direction {@code sign} enters through. */
    public static Direction facing(Axis axis, double sign) {
        for (Direction d : values()) {
            if (d.axis == axis && d.step == (sign > 0 ? -1 : 1)) return d;
        }
        throw new IllegalArgumentException();
    }

    public int getStepX() { return axis == Axis.X ? step : 0; }
    public int getStepY() { return axis == Axis.Y ? step : 0; }
    public int getStepZ() { return axis == Axis.Z ? step : 0; }

    public enum Axis {
        X, Y, Z
    }
}
