// Stand-in for Minecraft's client: the local player and level, options and keys, HUD, screen, camera, and the client tick.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.brigadier.CommandDispatcher;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Hud gui = new Hud(this);
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public int mouseX, mouseY;
    private final Window window = new Window();
    private final MinecraftServer server;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();
    private Entity cameraEntity;
    private Vec3 impulse = Vec3.ZERO;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public MinecraftServer getSingleplayerServer() { return server; }
    public Window getWindow() { return window; }
    public CommandDispatcher<FabricClientCommandSource> getCommands() { return commands; }

    public void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.invoker().register(commands, new net.minecraft.commands.CommandBuildContext() { });
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void schedule(Runnable task) {
        execute(task);
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public Entity getCameraEntity() {
        return cameraEntity != null ? cameraEntity : player;
    }

    public void setCameraEntity(Entity entity) {
        cameraEntity = entity;
    }

    private ServerPlayer serverPlayer() {
        return server.getPlayerList().getPlayer(player.getUUID());
    }

    /** The window's events, queued tasks, the keys, the player's tick and movement, END_CLIENT_TICK, then the player's state sent to the server. */
    public void tick() {
        window.handle();
        GLFW.glfwPollEvents();
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        gui.tick();
        while (options.keyAttack.consumeClick()) startAttack();
        while (options.keyUse.consumeClick()) startUseItem();
        if (player.isUsingItem() && !options.keyUse.isDown()) {
            player.stopUsingItem();
            server.execute(() -> serverPlayer().stopUsingItem());
        }
        player.tick();
        move();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        ServerPlayer twin = serverPlayer();
        twin.setPos(player.getX(), player.getY(), player.getZ());
        twin.setXRot(player.getXRot());
        twin.setYRot(player.getYRot());
        twin.setSprinting(player.isSprinting());
        twin.setShiftKeyDown(player.isShiftKeyDown());
        twin.getInventory().selected = player.getInventory().selected;
    }

    /** What the server told the client after its tick: slots, and the position and motion when the server moved the player (the client moves it from then on). */
    public void receiveServerState() {
        ServerPlayer twin = serverPlayer();
        player.getInventory().replaceWith(twin.getInventory());
        player.setCreative(twin.isCreative());
        if (twin.needsSync) {
            twin.needsSync = false;
            player.setPos(twin.getX(), twin.getY(), twin.getZ());
            player.setXRot(twin.getXRot());
            player.setYRot(twin.getYRot());
            impulse = twin.getDeltaMovement();
            twin.setDeltaMovement(Vec3.ZERO);
        }
    }

    /** Walking from the movement keys while the player is the camera (sprinting and sneaking change the speed), plus what is left of a push. */
    private void move() {
        float forward = (options.keyUp.isDown() ? 1 : 0) - (options.keyDown.isDown() ? 1 : 0);
        float strafe = (options.keyLeft.isDown() ? 1 : 0) - (options.keyRight.isDown() ? 1 : 0);
        if (getCameraEntity() != player) forward = strafe = 0;
        player.setShiftKeyDown(options.keyShift.isDown());
        player.setSprinting(options.keySprint.isDown() && forward > 0 && !player.isShiftKeyDown());
        double speed = player.isSprinting() ? 0.28 : player.isShiftKeyDown() ? 0.065 : 0.216;
        double length = Math.max(1.0, Math.hypot(forward, strafe));
        double yaw = Math.toRadians(player.getYRot());
        Vec3 walk = new Vec3((strafe * Math.cos(yaw) - forward * Math.sin(yaw)) * speed / length, 0,
                (forward * Math.cos(yaw) + strafe * Math.sin(yaw)) * speed / length);
        Vec3 motion = walk.add(impulse);
        impulse = impulse.scale(0.6);
        if (impulse.lengthSqr() < 1.0E-4) impulse = Vec3.ZERO;
        player.setDeltaMovement(motion);
        // The step lands with no collision check and no change of height: unlike Minecraft's
        // movement, nothing here applies gravity or reads the jump key.
        player.setPos(player.getX() + motion.x, player.getY(), player.getZ() + motion.z);
    }

    /** What the player aims at: an entity within 3 blocks, else a block within 4.5. */
    private HitResult pick() {
        Vec3 eye = player.getEyePosition(1.0f);
        Vec3 look = player.getViewVector(1.0f);
        BlockHitResult block = level.clip(new ClipContext(eye, eye.add(look.scale(4.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        // Reach is fixed at 3 blocks for entities and 4.5 for blocks, where Minecraft reads it
        // from the player's interaction range attributes.
        double reach = Math.min(3.0, block.getType() == HitResult.Type.MISS ? 3.0 : block.getLocation().distanceTo(eye));
        EntityHitResult entity = ProjectileUtil.getEntityHitResult(player, eye, eye.add(look.scale(reach)),
                player.getBoundingBox().expandTowards(look.scale(reach)).inflate(1.0), e -> !e.isSpectator() && e.isPickable(), reach * reach);
        return entity != null ? entity : block;
    }

    private void startAttack() {
        HitResult hit = pick();
        if (hit instanceof EntityHitResult entityHit) {
            if (AttackEntityCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, entityHit.getEntity(), entityHit) != InteractionResult.PASS) return;
            server.execute(() -> {
                if (entityHit.getEntity() instanceof net.minecraft.world.entity.LivingEntity target) {
                    // Always 1 damage, whatever is held, unlike Minecraft, where attack damage
                    // comes from the player's attributes and weapon.
                    target.hurtServer(server.overworld(), server.overworld().damageSources().playerAttack(serverPlayer()), 1.0f);
                }
            });
        } else if (hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK) {
            if (AttackBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, blockHit.getBlockPos(), blockHit.getDirection()) != InteractionResult.PASS) return;
            // The block is removed on the first click with no mining time, unlike survival mining
            // in Minecraft.
            server.execute(() -> server.overworld().removeBlock(blockHit.getBlockPos(), false));
        }
    }

    /** Each hand in turn: against the aimed block first, else the item's own use; on the client, then on the server. */
    private void startUseItem() {
        HitResult hit = pick();
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            // An empty hand does nothing here, and only the item's useOn runs against a block,
            // where Minecraft first lets the aimed block act, even for an empty hand, and also
            // handles an aimed entity.
            if (stack.isEmpty()) continue;
            if (hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK) {
                InteractionResult result = stack.getItem().useOn(new UseOnContext(player, hand, blockHit));
                server.execute(() -> serverPlayer().getItemInHand(hand).getItem().useOn(new UseOnContext(serverPlayer(), hand, blockHit)));
                if (result != InteractionResult.PASS) return;
            }
            InteractionResult result = stack.getItem().use(level, player, hand);
            server.execute(() -> serverPlayer().getItemInHand(hand).getItem().use(server.overworld(), serverPlayer(), hand));
            if (result != InteractionResult.PASS) return;
        }
    }
}
