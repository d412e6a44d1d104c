// Stand-in for Minecraft's Options: the vanilla key mappings, those mods register, the camera type and field of view.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class Options {
    public static final List<KeyMapping> MOD_KEYS = new ArrayList<>();
    public final KeyMapping keyUp = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyDown = new KeyMapping("key.back", GLFW.GLFW_KEY_S, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyLeft = new KeyMapping("key.left", GLFW.GLFW_KEY_A, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyRight = new KeyMapping("key.right", GLFW.GLFW_KEY_D, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyJump = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyShift = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keySprint = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyAttack = new KeyMapping("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT, KeyMapping.Category.GAMEPLAY);
    public final KeyMapping keyUse = new KeyMapping("key.use", GLFW.GLFW_MOUSE_BUTTON_RIGHT, KeyMapping.Category.GAMEPLAY);
    /**
     * Always first person, with no setter, where Minecraft lets the player cycle the camera type.
     */
    private final CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return cameraType;
    }

    public int fov() {
        // A plain fixed 70, where Minecraft's fov() gives an option holder whose value the player
        // can change.
        return 70;
    }

    /** The vanilla mappings, then those registered by mods. */
    public List<KeyMapping> keyMappings() {
        List<KeyMapping> all = new ArrayList<>(List.of(keyUp, keyDown, keyLeft, keyRight, keyJump, keyShift, keySprint, keyAttack, keyUse));
        all.addAll(MOD_KEYS);
        return all;
    }

    public KeyMapping key(String name) {
        return keyMappings().stream().filter(k -> k.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown key mapping " + name));
    }
}
