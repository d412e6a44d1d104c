// Stand-in host: boots the mod as Fabric Loader does (fabric.mod.json entry points), runs one integrated server and its client, and carries out the start's typed commands.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.joml.Vector3f;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class Game {
    private static boolean booted;
    private static Robot robot;
    public final MinecraftServer server;
    public final Minecraft client;
    public final ServerPlayer player;
    public Entity lastSpawned;
    private int soundsSeen, particlesSeen;

    /** Runs the mod's main, then client, entry points named in fabric.mod.json; once a JVM. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        // The game's own registries are filled before any mod runs
        java.util.Objects.requireNonNull(net.minecraft.world.level.block.Blocks.AIR);
        java.util.Objects.requireNonNull(net.minecraft.world.item.Items.AIR);
        java.util.Objects.requireNonNull(net.minecraft.world.entity.EntityTypes.ZOMBIE);
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
            for (String side : new String[] {"main", "client"}) {
                // Fabric Loader also accepts an entry point written as an object with adapter and
                // value, or as Class::member. This stub reads each entry only as a class name and
                // builds it with its no-argument constructor.
                for (JsonElement entry : entrypoints.getAsJsonArray(side)) {
                    Object init = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    if (side.equals("main")) ((ModInitializer) init).onInitialize();
                    else ((ClientModInitializer) init).onInitializeClient();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start an entry point", e);
        }
    }

    /** A fresh world: the server starts, then one player joins at (0.5, 64, 0.5). */
    public Game() {
        boot();
        server = new MinecraftServer();
        client = new Minecraft(server);
        client.registerCommands();
        player = new ServerPlayer(server.overworld());
        client.level = new ClientLevel(server.overworld());
        client.player = new LocalPlayer(client.level);
        client.player.setUUID(player.getUUID());
        server.start();
        server.placeNewPlayer(player);
        client.player.snapTo(player.getX(), player.getY(), player.getZ());
        client.receiveServerState();
    }

    public ServerLevel level() {
        return server.overworld();
    }

    /** One game tick: the client's, then the server's, then what the server sends back. */
    public void tick() {
        // In the real game the integrated server ticks on its own thread. Here the client and then
        // the server tick in turn on the calling thread, and server state reaches the client
        // through receiveServerState rather than through packets.
        client.tick();
        server.tickServer();
        client.receiveServerState();
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    public KeyMapping key(String name) {
        return client.options.key(name);
    }

    public void press(String name) {
        key(name).setDown(true);
        key(name).click();
        if (name.equals("key.attack")) leftMouseButton(true);
    }

    public void release(String name) {
        key(name).setDown(false);
        if (name.equals("key.attack")) leftMouseButton(false);
    }

    /** key.attack is the left mouse button: pressed or let go over the middle of the game's window as real X input, seen at the client's next poll. */
    private void leftMouseButton(boolean down) {
        try {
            if (robot == null) robot = new Robot();
        } catch (AWTException e) {
            throw new IllegalStateException("No X input for the mouse", e);
        }
        client.getWindow().handle();
        robot.mouseMove(client.getWindow().getWidth() / 2, client.getWindow().getHeight() / 2);
        if (down) robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        else robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    public void look(float pitch, float yaw) {
        client.player.setXRot(pitch);
        client.player.setYRot(yaw);
        player.setXRot(pitch);
        player.setYRot(yaw);
    }

    public void teleport(double x, double y, double z) {
        client.player.snapTo(x, y, z);
        player.snapTo(x, y, z);
    }

    public void give(Item item, int count) {
        player.getInventory().add(new ItemStack(item, count));
        client.receiveServerState();
    }

    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level());
        if (entity == null) throw new IllegalArgumentException("Cannot spawn " + type);
        entity.snapTo(x, y, z);
        level().addFreshEntity(entity);
        lastSpawned = entity;
        return entity;
    }

    /** Carries out one typed command; returns what it prints. */
    public String run(String line) {
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "" -> { return ""; }
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "press" -> press(w[1]);
            case "release" -> release(w[1]);
            case "look" -> look(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
            case "tp" -> teleport(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            case "give" -> give(item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
            case "offhand" -> {
                player.getInventory().setItem(Inventory.SLOT_OFFHAND, new ItemStack(item(w[1])));
                client.receiveServerState();
            }
            case "creative" -> {
                player.setCreative(w[1].equals("on"));
                client.receiveServerState();
            }
            case "spawn" -> {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(w[1]));
                if (type == null) return "Unknown entity type " + w[1];
                spawn(type, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
            }
            case "armor" -> {
                Item item = item(w[1]);
                if (!(lastSpawned instanceof LivingEntity living) || item.getEquipmentSlot() == null) return "Nothing to wear " + w[1];
                living.setItemSlot(item.getEquipmentSlot(), new ItemStack(item));
            }
            case "setblock" -> {
                Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(w[4]));
                if (block == null) return "Unknown block " + w[4];
                level().setBlock(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])), block.defaultBlockState());
            }
            case "click" -> {
                if (client.screen == null) return "No screen is open";
                client.mouseX = Integer.parseInt(w[1]);
                client.mouseY = Integer.parseInt(w[2]);
                client.screen.mouseClicked(client.mouseX, client.mouseY, 0);
            }
            case "scroll" -> {
                if (client.screen == null) return "No screen is open";
                client.screen.mouseScrolled(client.mouseX, client.mouseY, 0, Double.parseDouble(w[1]));
            }
            case "screenshot" -> {
                try {
                    ImageIO.write(client.gameRenderer.render(1.0f).gui().image(), "png", new File(w[1]));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return "Saved " + w[1];
            }
            case "status" -> { return status(); }
            default -> {
                if (!w[0].startsWith("/")) return "Unknown command " + w[0];
                return chatCommand(line.trim().substring(1));
            }
        }
        return "";
    }

    private String chatCommand(String command) {
        if (!client.getCommands().has(command)) return "Unknown command /" + command;
        try {
            client.getCommands().execute(command, () -> client);
            return "";
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            return e.getMessage();
        }
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    private String hand(ItemStack stack) {
        if (stack.isEmpty()) return "empty";
        String text = stack.toString();
        Integer ammo = stack.get(com("current_ammo"));
        Long ready = stack.get(com("next_ready_time"));
        if (ammo != null) text += " ammo " + ammo;
        if (ready != null) text += " ready at " + ready;
        return text;
    }

    @SuppressWarnings("unchecked")
    private static <T> net.minecraft.core.component.DataComponentType<T> com(String path) {
        return (net.minecraft.core.component.DataComponentType<T>) BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.fromNamespaceAndPath("basic-gun-mod", path));
    }

    private String status() {
        List<String> out = new ArrayList<>();
        LocalPlayer p = client.player;
        out.add(String.format(Locale.ROOT, "time %d | player at %s looking %.1f %.1f | health %.1f | creative %s | recipes known %d",
                level().getGameTime(), player.position(), p.getXRot(), p.getYRot(), player.getHealth(), player.isCreative(), player.getKnownRecipes().size()));
        out.add("player effects: " + (player.getActiveEffects().isEmpty() ? "none" : player.getActiveEffects()));
        out.add("main hand: " + hand(player.getMainHandItem()) + " | off hand: " + hand(player.getOffhandItem()));
        for (Entity e : level().getAllEntities()) {
            if (e == player || e.isRemoved()) continue;
            String line = "entity " + e;
            if (e instanceof LivingEntity l) line += String.format(Locale.ROOT, " health %.1f", l.getHealth()) + (l.getActiveEffects().isEmpty() ? "" : " effects " + l.getActiveEffects());
            if (e instanceof net.minecraft.world.entity.Display.TextDisplay t) line += " text " + t.getText().getString();
            out.add(line);
        }
        Entity camera = client.getCameraEntity();
        out.add("camera: " + (camera == p ? "player" : camera.toString()));
        GameRenderer.Frame frame = client.gameRenderer.render(1.0f);
        out.add(String.format(Locale.ROOT, "fov: %.1f", frame.fov()));
        out.add("drawn: " + frame.submitted().items.stream().map(s -> {
            Vector3f at = s.pose().getTranslation(new Vector3f());
            return String.format(Locale.ROOT, "%s %s at %.3f %.3f %.3f", BuiltInRegistries.ITEM.getKey(s.stack().getItem()), s.context(), at.x, at.y, at.z);
        }).collect(Collectors.joining(", ")));
        out.add("overlay: " + (client.gui.getOverlayMessage() == null ? "none" : client.gui.getOverlayMessage().getString()));
        List<ServerLevel.Sound> sounds = level().sounds.subList(soundsSeen, level().sounds.size());
        List<ServerLevel.Particles> particles = level().particles.subList(particlesSeen, level().particles.size());
        out.add("sounds: " + sounds.stream().map(s -> s.sound().location().toString()).collect(Collectors.joining(", ")));
        out.add("particles: " + particles.stream().map(s -> s.type().id() + " x" + s.count()).collect(Collectors.joining(", ")));
        soundsSeen = level().sounds.size();
        particlesSeen = level().particles.size();
        out.add("screen: " + (client.screen == null ? "none" : client.screen.getClass().getSimpleName() + " " + client.screen.getTitle().getString()));
        return String.join("\n", out);
    }
}
