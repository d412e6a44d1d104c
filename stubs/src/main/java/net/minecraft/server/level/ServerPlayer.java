// Stand-in for Minecraft's ServerPlayer: the server's copy of the player, its camera, teleports and messages to its client.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private Entity camera = this;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public Entity getCamera() {
        return camera;
    }

    public void setCamera(Entity entity) {
        camera = entity == null ? this : entity;
        // the client looks through the new camera on its next tick
        Entity seen = camera;
        Minecraft client = Minecraft.getInstance();
        client.execute(() -> client.setCameraEntity(seen == this ? client.player : seen));
    }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relative, float yRot, float xRot, boolean resetCamera) {
        snapTo(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        needsSync = true;
        return true;
    }

    @Override
    public void sendOverlayMessage(Component message) {
        Minecraft.getInstance().gui.setOverlayMessage(message);
    }
}
