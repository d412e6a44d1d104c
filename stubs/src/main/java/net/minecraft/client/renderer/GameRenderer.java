// Stand-in for Minecraft's GameRenderer: the field of view and a frame (HUD and screen into an image; entities and the held item into a collector; its field of view).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class GameRenderer {
    private final Minecraft minecraft;
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    public final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer(itemModelResolver);
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public record Frame(GuiGraphicsExtractor gui, SubmitNodeCollector submitted, float fov) {
    }

    /** The field of view the game draws with, in degrees. */
    public float getFov(Camera camera, float partialTick, boolean useFovSetting) {
        // Ignores the camera, partialTick and useFovSetting and returns the setting unchanged;
        // Minecraft's getFov gives 70 when useFovSetting is false and otherwise scales the setting
        // by effects such as the player's field-of-view modifier.
        return minecraft.options.fov();
    }

    public Frame render(float partialTick) {
        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
        minecraft.gui.extractRenderState(gui, DeltaTracker.ONE);
        if (minecraft.screen != null) minecraft.screen.extractRenderState(gui, minecraft.mouseX, minecraft.mouseY, partialTick);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        CameraRenderState camera = new CameraRenderState();
        camera.pos = minecraft.getCameraEntity().getEyePosition(partialTick);
        for (Entity entity : minecraft.level.getAllEntities()) {
            if (!entity.isRemoved()) submitEntity(entity, partialTick, collector, camera);
        }
        // Hands are drawn at the fixed full-bright light 0xF000F0; Minecraft passes the light
        // level at the player instead.
        minecraft.gameRenderer.itemInHandRenderer.renderHandsWithItems(partialTick, new PoseStack(), collector, minecraft.player, 0xF000F0);
        return new Frame(gui, collector, getFov(new Camera(minecraft.getCameraEntity()), partialTick, true));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void submitEntity(Entity entity, float partialTick, SubmitNodeCollector collector, CameraRenderState camera) {
        EntityRendererProvider<?> provider = EntityRendererRegistry.PROVIDERS.get(entity.getType());
        if (provider == null) return;
        EntityRenderer renderer = renderers.computeIfAbsent(entity.getType(), t -> provider.create(new EntityRendererProvider.Context(itemModelResolver)));
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, partialTick);
        PoseStack poseStack = new PoseStack();
        poseStack.translate(state.x - camera.pos.x, state.y - camera.pos.y, state.z - camera.pos.z);
        renderer.submit(state, poseStack, collector, camera);
    }
}
