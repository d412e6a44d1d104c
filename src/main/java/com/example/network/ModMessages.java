/*
 * Registers the gun and drone network messages and runs their server-side effects. Reload and
 * shoot requests carry no data, so the server reads everything from the player's held stacks. Ammo
 * and the next-ready game time are stored as data components on each gun stack. Follow-up shots
 * are queued in two static maps keyed by player UUID, and an end-of-tick handler counts them down
 * and fires them. Payload types are registered before the receivers that use them.
 */
package com.example.network;

import com.example.component.ModDataComponentTypes;
import com.example.entity.DroneEntity;
import com.example.item.GunItem;
import com.example.item.GunProfile;
import com.example.sound.ModSounds;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ModMessages {
    public static final Identifier RELOAD_PACKET_ID = Identifier.fromNamespaceAndPath("basic-gun-mod", "reload");
    public static final Identifier SHOOT_PACKET_ID = Identifier.fromNamespaceAndPath("basic-gun-mod", "shoot");

    /**
     * Maps a player UUID to the ticks left before their offhand gun fires. The next map holds how
     * many burst shots are still owed. The receivers reach these maps through server().execute, so
     * they are read and written only on the server thread.
     */
    public static final java.util.Map<java.util.UUID, Integer> pendingOffhandShots = new java.util.HashMap<>();
    public static final java.util.Map<java.util.UUID, Integer> pendingBurstShots = new java.util.HashMap<>();

    /**
     * NEXT_READY_TIME is an absolute game time, not a countdown. A stack without it defaults to 0
     * and is always ready. With a ready time of 105, the gun is blocked at game time 104 and free
     * again at 105.
     */
    private static boolean isCoolingDown(Player player, ItemStack stack) {
        long currentReadyTime = stack.getOrDefault(ModDataComponentTypes.NEXT_READY_TIME, 0L);
        return player.level().getGameTime() < currentReadyTime;
    }

    /**
     * Stores the game time plus the delay. For example, 100 plus 20 ticks stores 120. Reloading
     * and shooting share this one value, so each blocks the other until it passes.
     */
    private static void setCooldown(Player player, ItemStack stack, int cooldownTicks) {
        stack.set(ModDataComponentTypes.NEXT_READY_TIME, player.level().getGameTime() + cooldownTicks);
    }

    /**
     * Returns true only if at least one round was loaded. Creative players get a full magazine
     * without using any items. Survival players have matching stacks drained in slot order. For
     * example, with max 30 and 12 loaded, 18 rounds are needed. Stacks of 10 and then 16 give up
     * 10 and then 8, and the scan stops. If the rounds found fall short, the reload is partial.
     */
    private static boolean reloadGun(Player player, ItemStack gunStack, GunItem gun) {
        int currentAmmo = gunStack.getOrDefault(ModDataComponentTypes.CURRENT_AMMO, 0);
        int maxAmmo = gun.getMaxAmmo();

        // A full magazine uses no items and sets no cooldown.
        if (currentAmmo >= maxAmmo) {
            return false;
        }

        int ammoNeeded = maxAmmo - currentAmmo;
        int ammoFound = 0;

        if (player.isCreative()) {
            ammoFound = ammoNeeded;
        } else {
            for (int i = 0; i < player.getInventory().getContainerSize(); ++i) {
                ItemStack stack = player.getInventory().getItem(i);
                if (stack.is(gun.getRequiredAmmo())) {
                    int extract = Math.min(stack.getCount(), ammoNeeded - ammoFound);
                    stack.shrink(extract);
                    ammoFound += extract;

                    if (ammoFound >= ammoNeeded) {
                        break;
                    }
                }
            }
        }

        // The reload delay from the gun's profile is applied only when something was loaded. A
        // failed reload leaves the gun ready to fire.
        if (ammoFound > 0) {
            gunStack.set(ModDataComponentTypes.CURRENT_AMMO, currentAmmo + ammoFound);
            GunProfile profile = GunProfile.of(gun);
            setCooldown(player, gunStack, profile.reloadTicks());
            return true;
        }
        return false;
    }

    public static void registerC2SPackets() {
        PayloadTypeRegistry.serverboundPlay().register(ReloadPayload.ID, ReloadPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShootPayload.ID, ShootPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(DroneControlPayload.ID, DroneControlPayload.CODEC);

        // Both hands are tried separately, and a hand still in its cooldown is skipped. The reload
        // sound plays once if either gun took ammo.
        ServerPlayNetworking.registerGlobalReceiver(ReloadPayload.ID, (payload, context) -> {
            Player player = context.player();
            context.server().execute(() -> {
                boolean reloadedAny = false;

                // 1. Reload Main Hand Gun
                ItemStack mainStack = player.getMainHandItem();
                Item mainItem = mainStack.getItem();
                if (mainItem instanceof GunItem gun) {
                    if (!isCoolingDown(player, mainStack)) {
                        if (reloadGun(player, mainStack, gun)) {
                            reloadedAny = true;
                        }
                    }
                }

                // 2. Reload Offhand Gun
                ItemStack offStack = player.getOffhandItem();
                Item offItem = offStack.getItem();
                if (offItem instanceof GunItem gun) {
                    if (!isCoolingDown(player, offStack)) {
                        if (reloadGun(player, offStack, gun)) {
                            reloadedAny = true;
                        }
                    }
                }

                if (reloadedAny) {
                    player.playSound(ModSounds.RELOAD, 1.0f, 1.0f);
                }
            });
        });

        // Only the main-hand gun fires directly. The cooldown, any burst and the offhand shot are
        // all set up only after tryShoot succeeds.
        ServerPlayNetworking.registerGlobalReceiver(ShootPayload.ID, (payload, context) -> {
            Player player = context.player();
            context.server().execute(() -> {
                ItemStack stack = player.getMainHandItem();
                Item item = stack.getItem();
                if (item instanceof GunItem gun) {
                    if (!isCoolingDown(player, stack)) {
                        Level level = player.level();
                        if (gun.tryShoot(level, player, stack)) {
                            setCooldown(player, stack, gun.getCooldownTicks());
                            if (gun.getFireMode() == GunItem.FireMode.BURST) {
                                // The call to put replaces any burst still running, so a new
                                // trigger pull restarts the count at 2.
                                pendingBurstShots.put(player.getUUID(), 2); // Fire 2 more (3 total with the first one)
                            }
                            // Schedule offhand shot with delay
                            ItemStack offStack = player.getOffhandItem();
                            if (offStack.getItem() instanceof GunItem) {
                                // The call to putIfAbsent keeps a countdown that is already
                                // pending, so repeated shots cannot push the offhand shot further
                                // back.
                                pendingOffhandShots.putIfAbsent(player.getUUID(), 4); // 4 ticks = 0.2s
                            }
                        }
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(DroneControlPayload.ID, (payload, context) -> {
            Player player = context.player();
            context.server().execute(() -> {
                Level level = player.level();
                // Looks for drones within 256 blocks of the player's bounding box on each axis.
                // Every drone there whose owner UUID matches the player gets the same input.
                // Drones that are farther away or belong to someone else are ignored.
                for (DroneEntity drone : level.getEntitiesOfClass(DroneEntity.class, player.getBoundingBox().inflate(256), e -> true)) {
                    if (player.getUUID().equals(drone.getOwnerUuid())) {
                        drone.updateControl(payload.pitch(), payload.yaw(), payload.forward(), payload.backward(), payload.left(), payload.right(), payload.jump(), payload.sneak(), payload.shooting());
                    }
                }
            });
        });

        // Explicit iterators let entries be removed while the maps are being walked. Removing them
        // through the map itself would throw a ConcurrentModificationException.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            java.util.Iterator<java.util.Map.Entry<java.util.UUID, Integer>> it = pendingOffhandShots.entrySet()
                    .iterator();
            while (it.hasNext()) {
                java.util.Map.Entry<java.util.UUID, Integer> entry = it.next();
                // The count is lowered before it is checked. A value of 4 is stored as 3, then 2,
                // then 1, and the shot fires on the fourth run, when it reaches 0.
                int ticks = entry.getValue() - 1;
                if (ticks <= 0) {
                    net.minecraft.server.level.ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
                    if (player != null) {
                        ItemStack offStack = player.getOffhandItem();
                        Item item = offStack.getItem();
                        if (item instanceof GunItem gun) {
                            if (!isCoolingDown(player, offStack)) {
                                if (gun.tryShoot(player.level(), player, offStack)) {
                                    setCooldown(player, offStack, gun.getCooldownTicks());
                                }
                            }
                        }
                    }
                    // The entry is dropped even if the player is offline, is holding no gun, is
                    // cooling down, or the shot fails. Each offhand shot gets exactly one attempt.
                    it.remove();
                } else {
                    entry.setValue(ticks);
                }
            }

            java.util.Iterator<java.util.Map.Entry<java.util.UUID, Integer>> bit = pendingBurstShots.entrySet()
                    .iterator();
            while (bit.hasNext()) {
                java.util.Map.Entry<java.util.UUID, Integer> entry = bit.next();
                net.minecraft.server.level.ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
                if (player != null) {
                    // Check period (e.g. every 2 ticks = 0.1s)
                    if (server.getTickCount() % 2 == 0) {
                        ItemStack mainStack = player.getMainHandItem();
                        Item item = mainStack.getItem();
                        if (item instanceof GunItem gun
                                && gun.getFireMode() == GunItem.FireMode.BURST) {
                            boolean shot = gun.tryShoot(player.level(), player, mainStack);
                            if (shot) {
                                int remaining = entry.getValue() - 1;
                                if (remaining <= 0) {
                                    bit.remove();
                                } else {
                                    entry.setValue(remaining);
                                }
                            } else {
                                // Out of ammo or failed
                                bit.remove();
                            }
                        } else {
                            // Gun changed or not BURST anymore
                            bit.remove();
                        }
                    }
                } else {
                    // The player left: drop the burst
                    bit.remove();
                }
            }
        });
    }

    /**
     * Only registers the client-bound payload types. No receivers are set up here.
     */
    public static void registerS2CPackets() {
        PayloadTypeRegistry.clientboundPlay().register(DroneCameraPayload.ID, DroneCameraPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(FlashedPayload.ID, FlashedPayload.CODEC);
    }

    /**
     * Carries no fields. The unit codec writes nothing and decodes to the same instance, so the
     * packet's arrival is the whole message.
     */
    public record ReloadPayload() implements CustomPacketPayload {
        public static final Type<ReloadPayload> ID = new Type<>(RELOAD_PACKET_ID);
        public static final StreamCodec<RegistryFriendlyByteBuf, ReloadPayload> CODEC = StreamCodec.unit(new ReloadPayload());

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return ID;
        }
    }

    /**
     * Also empty. The server decides which gun fires from the player's main hand at the time the
     * packet is handled.
     */
    public record ShootPayload() implements CustomPacketPayload {
        public static final Type<ShootPayload> ID = new Type<>(SHOOT_PACKET_ID);
        public static final StreamCodec<RegistryFriendlyByteBuf, ShootPayload> CODEC = StreamCodec.unit(new ShootPayload());

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return ID;
        }
    }
}
