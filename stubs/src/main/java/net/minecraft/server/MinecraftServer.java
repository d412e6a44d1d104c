// Stand-in for Minecraft's integrated server: one level, its players, recipes, queued tasks and the tick.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager = RecipeManager.load();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int tickCount;

    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public int getTickCount() { return tickCount; }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        // Any other dimension gives null, since this stub holds only the overworld, unlike
        // Minecraft, which also has the Nether and the End.
        return Level.OVERWORLD.equals(key) ? overworld : null;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** A player joins: placed at the spawn point, then JOIN fires. */
    public void placeNewPlayer(ServerPlayer player) {
        // The spawn point is fixed here rather than read from the level's spawn as in Minecraft.
        player.snapTo(0.5, 64, 0.5);
        playerList.getPlayers().add(player);
        overworld.addFreshEntity(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player),
                payload -> ServerPlayNetworking.send(player, payload), this);
    }

    /** Queued tasks (they come in between ticks), START_LEVEL_TICK, game time + 1, entity ticks, END_SERVER_TICK. */
    public void tickServer() {
        tickCount++;
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        // Only these two tick events fire, whereas a Fabric server also fires the server-start and
        // level-end tick events each tick.
        ServerTickEvents.START_LEVEL_TICK.invoker().onStartTick(overworld);
        overworld.advanceGameTime();
        overworld.tickEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
