// Stand-in for Minecraft's entity render state.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public double x, y, z;
    public EntityType<?> entityType;
    public int lightCoords = 0xF000F0;
    public int outlineColor;
}
