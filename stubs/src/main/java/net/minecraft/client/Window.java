// Stand-in for Minecraft's Window: a real GLFW window (no client API), one a JVM, shown at (0, 0), 854 x 480 at GUI scale 2.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Window {
    private static long handle;

    /** Made the first time it is asked for; GLFW needs an X display. */
    public long handle() {
        if (handle == 0) {
            if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: is there an X display (xvfb-run)?");
            GLFW.glfwDefaultWindowHints();
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            handle = GLFW.glfwCreateWindow(getWidth(), getHeight(), "Minecraft", 0, 0);
            if (handle == 0) throw new IllegalStateException("GLFW could not make a window");
            GLFW.glfwSetWindowPos(handle, 0, 0);
            GLFW.glfwShowWindow(handle);
        }
        return handle;
    }

    public int getWidth() { return 854; }
    public int getHeight() { return 480; }
    public int getGuiScale() { return 2; }
    public int getGuiScaledWidth() { return getWidth() / getGuiScale(); }
    public int getGuiScaledHeight() { return getHeight() / getGuiScale(); }
}
