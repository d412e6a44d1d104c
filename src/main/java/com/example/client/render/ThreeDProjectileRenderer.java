/*
 * Draws item-supplying entities as 3D item models, adding extra parts for drones.
 * extractRenderState copies the entity's angles, ground flag, age and drone flags into a
 * ProjectileRenderState and resolves the item models each part needs. submit then works only from
 * that state to build the pose and submit each model. Drones get four propellers, plus a TNT block
 * when heavy and two minigun body and barrel pairs when armed, while other entities roll while
 * airborne.
 */
package com.example.client.render;

import com.example.entity.DroneEntity;
import com.example.item.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ThrownItemRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@Environment(EnvType.CLIENT)
public class ThreeDProjectileRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T, ThreeDProjectileRenderer.ProjectileRenderState> {
    private final ItemModelResolver itemModelManager;

    public ThreeDProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemModelManager = context.getItemModelResolver();
    }

    @Override
    public ProjectileRenderState createRenderState() {
        return new ProjectileRenderState();
    }

    @Override
    public void extractRenderState(T entity, ProjectileRenderState state, float tickDelta) {
        super.extractRenderState(entity, state, tickDelta);
        // The main model is the entity's own item, resolved with the GROUND display context.
        this.itemModelManager.updateForNonLiving(state.item, entity.getItem(), ItemDisplayContext.GROUND, entity);
        state.pitch = entity.getXRot(tickDelta);
        state.yaw = entity.getYRot(tickDelta);
        state.onGround = entity.onGround();
        state.isDrone = entity instanceof DroneEntity;
        state.age = entity.tickCount;
        state.tickDelta = tickDelta;

        // Reset
        state.isHeavyDrone = false;
        // These flags are cleared before the drone check, so a non-drone ends with them false
        // whatever values this state object held before.
        state.isMinigun = false;
        state.isShooting = false;

        if (entity instanceof DroneEntity drone) {
            state.isHeavyDrone = drone.isHeavy();
            state.isMinigun = drone.isMinigun();
            state.isShooting = drone.isShooting();
        }

        if (state.isDrone) {
            // The propeller model is resolved on every extraction for a drone, but TNT and minigun
            // parts only when their flags are set, so submit checks the same flags before drawing
            // them.
            this.itemModelManager.updateForNonLiving(state.propellerRenderState, new ItemStack(ModItems.DRONE_PROPELLER), ItemDisplayContext.GROUND, entity);
            if (state.isHeavyDrone) {
                this.itemModelManager.updateForNonLiving(state.tntRenderState, new ItemStack(Items.TNT), ItemDisplayContext.GROUND, entity);
            }
            if (state.isMinigun) {
                this.itemModelManager.updateForNonLiving(state.minigunBodyRenderState, new ItemStack(ModItems.MINIGUN_BODY), ItemDisplayContext.GROUND, entity);
                this.itemModelManager.updateForNonLiving(state.minigunBarrelRenderState, new ItemStack(ModItems.MINIGUN_BARREL), ItemDisplayContext.GROUND, entity);
            }
        }

        // On the ground the roll is fixed at 90, though submit's ground branch never reads it. In
        // flight it turns 20 degrees per tick: tickCount 9 with tickDelta 0.5 gives 190 degrees.
        if (entity.onGround()) {
            state.roll = 90.0F;
        } else {
            state.roll = (entity.tickCount + tickDelta) * 20.0F;
        }
    }

    @Override
    public void submit(ProjectileRenderState state, PoseStack matrices, SubmitNodeCollector renderCommands, CameraRenderState cameraState) {
        matrices.pushPose();
        // Heavy drones draw at twice the normal size. The scale also stretches every later offset
        // inside this push, including the part offsets.
        float scale = state.isHeavyDrone ? 2.4F : 1.2F;
        matrices.scale(scale, scale, scale);
        // Together with the opposite shift after the rotations, this makes the rotations pivot
        // about a point 0.15 scaled units above the origin.
        matrices.translate(0.0, 0.15, 0.0);
        // A grounded entity is lifted slightly and laid flat by a fixed 90 degree X turn, keeping
        // only its yaw.
        if (state.onGround) {
            matrices.translate(0.0, 0.08, 0.0);
            matrices.mulPose(Axis.YP.rotationDegrees(-state.yaw));
            matrices.mulPose(Axis.XP.rotationDegrees(90.0F));
        } else {
            matrices.mulPose(Axis.YP.rotationDegrees(-state.yaw));
            matrices.mulPose(Axis.XP.rotationDegrees(state.pitch));
            // Drones skip the roll so they fly level.
            if (!state.isDrone) {
                matrices.mulPose(Axis.ZP.rotationDegrees(state.roll));
            }
        }

        matrices.translate(0.0, -0.15, 0.0);
        state.item.submit(matrices, renderCommands, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);

        if (state.isHeavyDrone) {
            matrices.pushPose();
            // The TNT sits lower at 0.6 size inside its own push, so its scale does not carry over
            // to the minigun or propeller parts.
            matrices.translate(0.0, -0.15, 0.0);
            matrices.scale(0.6F, 0.6F, 0.6F);
            state.tntRenderState.submit(matrices, renderCommands, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
            matrices.popPose();
        }

        if (state.isMinigun) {
            // Two guns are mirrored 0.35 to each side and slightly below centre.
            double[][] minigunOffsets = {{0.35, -0.05, 0.0}, {-0.35, -0.05, 0.0}};
            for (int i = 0; i < 2; i++) {
                matrices.pushPose();
                matrices.translate(minigunOffsets[i][0], minigunOffsets[i][1], minigunOffsets[i][2]);

                // Draw Body
                state.minigunBodyRenderState.submit(matrices, renderCommands, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);

                // Draw Barrel (Spinning if shooting)
                matrices.pushPose();
                if (state.isShooting) {
                    float spinSpeed = 90.0F; // Fast spin
                    // The barrel turns 90 degrees per tick, a full turn every 4 ticks, and adding
                    // tickDelta keeps the spin smooth between ticks. The nested push limits the
                    // spin to the barrel, leaving the body still.
                    float spin = (state.age + state.tickDelta) * spinSpeed;
                    matrices.mulPose(Axis.ZP.rotationDegrees(spin)); // Spin around Z axis (forward)
                }
                state.minigunBarrelRenderState.submit(matrices, renderCommands, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
                matrices.popPose();

                matrices.popPose();
            }
        }

        if (state.isDrone) {
            float propellerSpeed = 45.0F;
            // Propellers turn 45 degrees per tick, a full turn every 8 ticks.
            float propellerAngle = (state.age + state.tickDelta) * propellerSpeed;
            double[][] propellerOffsets = {{0.25, 0.05, 0.25}, {-0.25, 0.05, 0.25}, {0.25, 0.05, -0.25}, {-0.25, 0.05, -0.25}};
            for (int i = 0; i < 4; i++) {
                matrices.pushPose();
                matrices.translate(propellerOffsets[i][0], propellerOffsets[i][1], propellerOffsets[i][2]);
                // The diagonal pair at indices 0 and 3 spins one way and the other pair the
                // opposite way.
                float angle = (i == 0 || i == 3) ? propellerAngle : -propellerAngle;
                matrices.mulPose(Axis.YP.rotationDegrees(angle));
                state.propellerRenderState.submit(matrices, renderCommands, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
                matrices.popPose();
            }
        }

        // This pop matches the push at the start of submit, so the base renderer's submit gets the
        // pose as it was passed in.
        matrices.popPose();
        super.submit(state, matrices, renderCommands, cameraState);
    }

    /**
     * Age and tickDelta are kept here so submit can compute the spin angles without access to the
     * entity.
     */
    public static class ProjectileRenderState extends ThrownItemRenderState {
        public float pitch;
        public float yaw;
        public float roll;
        public boolean onGround;
        public boolean isDrone;
        public boolean isHeavyDrone;
        public boolean isMinigun;
        public boolean isShooting;
        public int age;
        public float tickDelta;
        public final ItemStackRenderState propellerRenderState = new ItemStackRenderState();
        public final ItemStackRenderState tntRenderState = new ItemStackRenderState();
        public final ItemStackRenderState minigunBodyRenderState = new ItemStackRenderState();
        public final ItemStackRenderState minigunBarrelRenderState = new ItemStackRenderState();
    }
}
