// Stand-in for Fabric API's server tick events.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public final class ServerTickEvents {
    public static final Event<StartLevelTick> START_LEVEL_TICK = new Event<>(all -> level -> all.forEach(l -> l.onStartTick(level)));
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(all -> server -> all.forEach(l -> l.onEndTick(server)));

    public interface StartLevelTick {
        void onStartTick(ServerLevel level);
    }

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
