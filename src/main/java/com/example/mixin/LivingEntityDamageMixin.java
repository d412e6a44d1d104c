/*
 * Hooks LivingEntity damage at two points. Before armor is applied, it returns the raw amount
 * whenever GunItem's static isCustomGunDamage flag is set. After damage is applied, it logs the
 * hit and spawns a damage indicator above the entity. The armor bypass reads only that global flag
 * and ignores the damage source.
 */
package com.example.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class LivingEntityDamageMixin {

    @Inject(method = "getDamageAfterArmorAbsorb", at = @At("HEAD"), cancellable = true)
    private void onApplyArmorToDamage(DamageSource source, float amount, CallbackInfoReturnable<Float> cir) {
        // Setting a return value at HEAD cancels the rest of the method, so armor never reduces
        // the amount.
        if (com.example.item.GunItem.isCustomGunDamage) {
            // Bypass armor calculations if it's our custom gun damage
            cir.setReturnValue(amount);
        }
    }

    @Inject(method = "actuallyHurt", at = @At("TAIL"))
    private void onApplyDamage(ServerLevel world, DamageSource source, float amount, CallbackInfo ci) {
        // Zero or negative amounts skip both the log line and the indicator.
        if (amount > 0) {
            // The double cast is needed because the mixin class is not statically a LivingEntity.
            LivingEntity self = (LivingEntity) (Object) this;

            // Debug logging
            com.example.BasicGunMod.LOGGER.info("Mixin applyDamage triggered for entity: {} with amount: {}",
                    self.getName().getString(), amount);

            // Spawn damage indicator
            double x = self.getX() + (world.getRandom().nextDouble() - 0.5) * 0.4;
            // The indicator sits 0.1 above the top of the bounding box, and x and z vary within
            // ±0.2 of the centre; a nextDouble of 0.9 gives +0.16.
            double y = self.getY() + self.getBbHeight() + 0.1;
            double z = self.getZ() + (world.getRandom().nextDouble() - 0.5) * 0.4;
            com.example.damage.DamageIndicatorManager.spawn(world, x, y, z, amount);
        }
    }
}
