// Stand-in for Minecraft's KeyMapping: a named key that is held down and counts its presses.
package net.minecraft.client;

import java.util.Map;

import org.lwjgl.glfw.GLFW;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private static final Map<Integer, String> KEY_NAMES = Map.of(GLFW.GLFW_KEY_R, "r", GLFW.GLFW_KEY_LEFT, "left", GLFW.GLFW_KEY_RIGHT, "right",
            GLFW.GLFW_KEY_W, "w", GLFW.GLFW_KEY_A, "a", GLFW.GLFW_KEY_S, "s", GLFW.GLFW_KEY_D, "d", GLFW.GLFW_KEY_SPACE, "space",
            GLFW.GLFW_KEY_LEFT_SHIFT, "left.shift", GLFW.GLFW_KEY_LEFT_CONTROL, "left.control");
    private final String name;
    private final int key;
    private boolean down;
    private int clickCount;

    /**
     * The category is dropped and the mapping is not entered in any global table of mappings,
     * unlike Minecraft, whose constructor keeps both.
     */
    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
    }

    public String getName() { return name; }
    public boolean isDown() { return down; }

    public void setDown(boolean down) {
        this.down = down;
    }

    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public Component getTranslatedKeyMessage() {
        String keyName = KEY_NAMES.get(key);
        return keyName == null ? Component.literal(String.valueOf(key)) : Component.translatable("key.keyboard." + keyName);
    }

    public enum Category {
        MOVEMENT, GAMEPLAY, MISC
    }
}
