/*
 * Sets up the client side: key bindings, a client command that opens the recipe screen, a per-tick
 * handler, two payload receivers, a HUD layer and entity renderers. Each client tick advances the
 * gun animator, counts down the flash, shows the cooldown, sends reload and shoot packets, adjusts
 * sniper zoom and, while the camera is on a drone, sends drone control input. The static fields
 * carry state between these callbacks: flashedTicks is set by a server payload, decremented by the
 * tick handler and drawn by the HUD, and sniperZoom is changed on tick and displayed by the HUD.
 */
package com.example.client;

import com.example.BasicGunMod;
import com.example.client.gui.RecipeScreen;
import com.example.component.ModDataComponentTypes;
import com.example.entity.DroneEntity;
import com.example.item.GunItem;
import com.example.item.ModItems;
import com.example.network.DroneCameraPayload;
import com.example.network.DroneControlPayload;
import com.example.network.FlashedPayload;
import com.example.network.ModMessages;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class BasicGunModClient implements ClientModInitializer {
    private static KeyMapping reloadKey;
    private static KeyMapping shootKey;
    public static KeyMapping zoomInKey;
    public static KeyMapping zoomOutKey;
    /**
     * Sniper zoom factor, kept between 1.5 and 10 in steps of 0.25 by the tick handler, starting
     * at the minimum.
     */
    public static float sniperZoom = 1.5f;
    /**
     * Attack key state from the previous tick, used to detect a fresh press so non-automatic guns
     * send one shot per press.
     */
    private static boolean wasAttackPressed = false;

    /**
     * Only a GunItem whose required ammo is the sniper ammo item counts; any other item, including
     * non-guns, gives false.
     */
    public static boolean isSniperRifle(Item item) {
        return item instanceof GunItem gun && gun.getRequiredAmmo() == ModItems.SNIPER_AMMO;
    }


    /**
     * Remaining flashbang white-out ticks, overwritten by FlashedPayload and lowered by one each
     * client tick until zero.
     */
    public static int flashedTicks = 0;
    public static boolean isDroneCameraActive = false;
    public static UUID activeDroneId = null;

    @Override
    public void onInitializeClient() {
        BasicGunMod.LOGGER.info("Initializing Basic Gun Mod Client");
        
        reloadKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.basic_gun_mod.reload",
                GLFW.GLFW_KEY_R,
                KeyMapping.Category.MISC
        ));

        zoomInKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.basic_gun_mod.zoom_in",
                GLFW.GLFW_KEY_RIGHT,
                KeyMapping.Category.MISC
        ));
        zoomOutKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.basic_gun_mod.zoom_out",
                GLFW.GLFW_KEY_LEFT,
                KeyMapping.Category.MISC
        ));

        // Client command that opens the recipe screen
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommands.literal("gun_recipe").executes(context -> {
                    // Opening the screen is deferred through schedule rather than done inside the
                    // command callback; returning 1 reports the command as successful to
                    // Brigadier.
                    Minecraft.getInstance().schedule(() -> Minecraft.getInstance().setScreenAndShow(new RecipeScreen()));
                    return 1;
                })
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The animator tick and flash countdown run before the null-player check, so they
            // advance even on ticks with no player.
            com.example.client.GunAnimator.tick(client);
            if (flashedTicks > 0) flashedTicks--;
            if (client.player == null) return;

            ItemStack mainHand = client.player.getMainHandItem();
            // The cooldown line shows only while game time is before the stored ready time; for
            // example ready time 1040 at time 1000 shows 40 remaining out of the gun's cooldown,
            // or out of 40 if the item is not a GunItem.
            if (mainHand.has(ModDataComponentTypes.NEXT_READY_TIME) && client.level != null) {
                long nextReady = mainHand.getOrDefault(ModDataComponentTypes.NEXT_READY_TIME, 0L);
                long currentTime = client.level.getGameTime();
                if (currentTime < nextReady) {
                    int remaining = (int)(nextReady - currentTime);
                    int total = 40;
                    if (mainHand.getItem() instanceof com.example.item.GunItem g) total = g.getCooldownTicks();
                    String gunName = mainHand.getHoverName().getString();
                    client.player.sendOverlayMessage(Component.literal(gunName + " Cooldown : " + remaining + "/" + total).withStyle(ChatFormatting.RED));
                }
            }

            // Every buffered press sends a ReloadPayload whatever is held; the local reload
            // animation starts only for a gun whose current ammo is below its maximum.
            while (reloadKey.consumeClick()) {
                ClientPlayNetworking.send(new ModMessages.ReloadPayload());
                if (mainHand.getItem() instanceof com.example.item.GunItem gun) {
                    int curr = mainHand.getOrDefault(ModDataComponentTypes.CURRENT_AMMO, 0);
                    if (curr < gun.getMaxAmmo()) com.example.client.GunAnimator.startReload(gun);
                }
            }

            if (mainHand.getItem() instanceof com.example.item.GunItem gun) {
                boolean isPressed = client.options.keyAttack.isDown();
                // AUTO fires on every tick the key is held; other modes fire only on the tick the
                // key goes from up to down. The packet is sent even when tryShot rejects the shot,
                // since tryShot only gates the local animation.
                if (isPressed && (gun.getFireMode() == com.example.item.GunItem.FireMode.AUTO || !wasAttackPressed)) {
                    ClientPlayNetworking.send(new ModMessages.ShootPayload());
                    int curr = mainHand.getOrDefault(ModDataComponentTypes.CURRENT_AMMO, 0);
                    // Without a level the animator is given time 0.
                    long currentTime = client.level == null ? 0 : client.level.getGameTime();
                    if (com.example.client.GunAnimator.tryShot(gun, currentTime, curr)) {
                        if (gun.getFireMode() == com.example.item.GunItem.FireMode.BURST) {
                            // After an accepted BURST shot, two more shots are queued in the
                            // animator.
                            com.example.client.GunAnimator.queueBurst(gun, 2);
                        }
                    }
                }
                // Stored after the fire check so the next tick compares against this tick's state.
                wasAttackPressed = isPressed;

                if (isSniperRifle(mainHand.getItem())) {
                     if (client.player.isUsingItem()) {

                         // Zoom changes only while the rifle is in use; for example 9.9 plus 0.25
                         // is 10.15, clamped to 10.
                         while (zoomInKey.consumeClick()) { sniperZoom = Math.min(10f, sniperZoom + 0.25f); }
                         while (zoomOutKey.consumeClick()) { sniperZoom = Math.max(1.5f, sniperZoom - 0.25f); }
                     }
                 }
            } else {
                // Cleared when no gun is held, so on the first tick holding a gun a held attack
                // key counts as a fresh press.
                wasAttackPressed = false;
            }
            // Zoom clicks made while not aiming a sniper rifle are dropped
            while (zoomInKey.consumeClick()) { }
            while (zoomOutKey.consumeClick()) { }

            Entity cameraEntity = client.getCameraEntity();
            // Drone input is sent only while the camera entity is a drone, which happens after a
            // DroneCameraPayload moves the camera.
            if (cameraEntity instanceof DroneEntity drone) {
                boolean forward = client.options.keyUp.isDown();
                boolean back = client.options.keyDown.isDown();
                boolean left = client.options.keyLeft.isDown();
                boolean right = client.options.keyRight.isDown();
                boolean up = client.options.keyJump.isDown();
                boolean down = client.options.keyShift.isDown();
                // Delta movement is in blocks per tick; multiplying by 20 ticks per second gives
                // blocks per second, so 0.5 shows as 10.0.
                double speed = drone.getDeltaMovement().length();
                String info;
                if (drone.isMinigun()) {
                    // The minigun variant also shows its ammo against a fixed 600.
                    info = String.format("SİHA Hızı: %.1f m/s | Mermi: %d/600 | Geri dönmek için Eğil (Sneak) tuşuna bas!", speed * 20, drone.getAmmo());
                } else {
                    info = String.format("SİHA Hızı: %.1f m/s | Geri dönmek için Eğil (Sneak) tuşuna bas!", speed * 20);
                }
                client.player.sendOverlayMessage(Component.literal(info).withStyle(ChatFormatting.GREEN));
                // Fire reads the physical left mouse button through GLFW rather than the attack
                // key mapping, so rebinding attack does not affect it.
                boolean shoot = GLFW.glfwGetMouseButton(client.getWindow().handle(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
                // Sent every tick, even with no keys held, carrying the player's current pitch and
                // yaw along with the movement flags.
                ClientPlayNetworking.send(new DroneControlPayload(client.player.getXRot(), client.player.getYRot(), forward, back, left, right, up, down, shoot));
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(DroneCameraPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                // Reset returns the view to the local player; otherwise an id not found in the
                // loaded level leaves the camera unchanged.
                if (payload.isReset()) context.client().setCameraEntity(context.client().player);
                else {
                    Entity entity = context.client().level.getEntity(payload.entityId());
                    if (entity != null) context.client().setCameraEntity(entity);
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(FlashedPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                // A new flash replaces the remaining time instead of adding to it.
                flashedTicks = payload.durationTicks();
            });
        });

        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(BasicGunMod.MOD_ID, "hud_overlay"), (graphics, deltaTracker) -> {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;

            ItemStack mainHand = mc.player.getMainHandItem();

            // Flashbang Overlay
            if (flashedTicks > 0) {
                // Fully opaque above 40 ticks, then fading linearly; for example 20 ticks gives
                // 255 times 20 over 40, which is 127.5 and truncates to 127.
                int alpha = (flashedTicks > 40) ? 255 : (int)(255.0f * flashedTicks / 40.0f);
                // Packs alpha into the top byte over white RGB, giving an ARGB colour.
                int color = (alpha << 24) | 0xFFFFFF;
                int w = mc.getWindow().getGuiScaledWidth();
                int h = mc.getWindow().getGuiScaledHeight();
                graphics.fill(0, 0, w, h, color);
            }

            // The zoom label appears only while a sniper rifle is in use, centred horizontally 30
            // pixels below the screen centre, naming the zoom-out and zoom-in keys.
            if (isSniperRifle(mainHand.getItem()) && mc.player.isUsingItem()) {
                String zoomStr = String.format("Zoom: %.1fx [%s / %s]", sniperZoom, zoomOutKey.getTranslatedKeyMessage().getString(), zoomInKey.getTranslatedKeyMessage().getString());
                int cx = mc.getWindow().getGuiScaledWidth();
                int cy = mc.getWindow().getGuiScaledHeight();
                var textConsumer = graphics.textRenderer(); 
                textConsumer.accept(cx / 2 - mc.font.width(zoomStr) / 2, cy / 2 + 30, 
                    Component.literal(zoomStr).withStyle(s -> s.withColor(0xFFFFFF)));
            }
        });

        // Entity Renderers
        EntityRendererRegistry.register(com.example.entity.ModEntities.GRENADE, com.example.client.render.ThreeDProjectileRenderer::new);
        // All projectile types, the drone included, share the same renderer class.
        EntityRendererRegistry.register(com.example.entity.ModEntities.FLASHBANG, com.example.client.render.ThreeDProjectileRenderer::new);
        EntityRendererRegistry.register(com.example.entity.ModEntities.SMOKE_GRENADE, com.example.client.render.ThreeDProjectileRenderer::new);
        EntityRendererRegistry.register(com.example.entity.ModEntities.ROCKET, com.example.client.render.ThreeDProjectileRenderer::new);
        EntityRendererRegistry.register(com.example.entity.ModEntities.DRONE, com.example.client.render.ThreeDProjectileRenderer::new);
    }
}
