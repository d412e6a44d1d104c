/*
 * Implements a hitscan firearm item whose loaded rounds live on each ItemStack in the CURRENT_AMMO
 * data component, which the constructor defaults to the magazine size. Right-click only starts a
 * long item use. Firing happens in tryShoot, which checks and spends the stack's ammo and, on the
 * server, casts one ray per pellet through shootHitscan and plays muzzle effects and sounds.
 * shootHitscan widens the aim by base, hip-fire and movement spread, stops the ray at the first
 * block, and takes the nearest entity before that point. It then scales damage by hit zone and by
 * the target's helmet or chestplate. The item bar shows the remaining ammo in green.
 */
package com.example.item;

import com.example.component.ModDataComponentTypes;
import com.example.sound.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GunItem extends Item {

    // Silah hasarı uygulanırken true olur
    public static boolean isCustomGunDamage = false;

    public enum FireMode {
        AUTO,
        SEMI,
        BURST,
        BOLT_ACTION,
        DELAYED
    }
    private final int maxAmmo;
    private final int cooldownTicks;
    private final float damage;
    private final Item requiredAmmo;
    private final FireMode fireMode;
    /**
     * Number of rays per trigger pull; each is aimed and damaged separately, but a shot costs one
     * round however many pellets it fires. Values above one also switch on the smoke, flame and
     * explosion sound.
     */
    private final int pelletCount;
    private final float baseSpread;
    private final boolean isSilenced;
    private final boolean armorPiercing;

    public GunItem(Properties settings, int maxAmmo, int cooldownTicks, float damage, Item requiredAmmo, FireMode fireMode, int pelletCount, float baseSpread, boolean isSilenced, boolean armorPiercing) {
        // Registers CURRENT_AMMO with maxAmmo as the item's default component, so a freshly
        // created stack reads as fully loaded.
        super(settings.component(ModDataComponentTypes.CURRENT_AMMO, maxAmmo));
        this.maxAmmo = maxAmmo;
        this.cooldownTicks = cooldownTicks;
        this.damage = damage;
        this.requiredAmmo = requiredAmmo;
        this.fireMode = fireMode;
        this.pelletCount = pelletCount;
        this.baseSpread = baseSpread;
        this.isSilenced = isSilenced;
        this.armorPiercing = armorPiercing;
    }

    public int getMaxAmmo() {
        return maxAmmo;
    }

    public int getCooldownTicks() {
        return cooldownTicks;
    }

    public Item getRequiredAmmo() {
        return requiredAmmo;
    }

    public FireMode getFireMode() {
        return fireMode;
    }

    public int getPelletCount() {
        return pelletCount;
    }

    public float getDamage() {
        return damage;
    }

    public float getBaseSpread() {
        return baseSpread;
    }

    public boolean isSilenced() {
        return isSilenced;
    }

    public boolean isArmorPiercing() {
        return armorPiercing;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        // A use length this large keeps the item in use for as long as the button is held, which
        // shootHitscan reads through isUsingItem to tell aimed shots from hip-fire.
        return 72000;
    }

    @Override
    public InteractionResult use(Level world, Player user, InteractionHand hand) {
        // Only starts the hold; no shot is fired here, and returning CONSUME marks the click as
        // handled.
        user.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public void onUseTick(Level world, LivingEntity user, ItemStack stack, int remainingUseTicks) {
    }

    /**
     * Returns false only when the stack is empty. On the client it returns true after the ammo
     * check without firing or changing ammo, so only the server branch spends rounds and deals
     * damage. Example: pelletCount 8 with 5 rounds left casts 8 rays and leaves 4 rounds.
     */
    public boolean tryShoot(Level world, Player user, ItemStack stack) {
        // A stack without the component counts as empty rather than full.
        int ammo = stack.getOrDefault(ModDataComponentTypes.CURRENT_AMMO, 0);

        if (ammo <= 0) {
            if (!world.isClientSide()) {
                world.playSound(null, user.blockPosition(), SoundEvents.DISPENSER_FAIL, SoundSource.PLAYERS, 1.0f, 1.2f);
            }
            return false;
        }

        if (!world.isClientSide()) {
            for (int i = 0; i < pelletCount; i++) {
                shootHitscan(world, user);
            }

            // --- YOĞUN AVCI DUMANI (çok saçmalı silahlar için) ---
            // Birden fazla saçma atılıyorsa namlunun önünde duman ve alev çıkar
            if (pelletCount > 1 && world instanceof ServerLevel serverWorld) {
                // Namlunun ucuna biraz daha yakın bir nokta
                Vec3 smokePos = user.getEyePosition(1.0f).add(user.getViewVector(1.0f).scale(1.5));

                // Koyu gri duman bulutu
                serverWorld.sendParticles(
                        ParticleTypes.CAMPFIRE_COSY_SMOKE,
                        smokePos.x, smokePos.y - 0.2, smokePos.z,
                        15,
                        0.3, 0.3, 0.3, // Dağılım
                        0.05
                );

                // Alevlerin dumanın içine karışması
                serverWorld.sendParticles(
                        ParticleTypes.FLAME,
                        smokePos.x, smokePos.y - 0.2, smokePos.z,
                        10, 0.2, 0.2, 0.2, 0.1
                );
            }

            // One round per trigger pull regardless of pelletCount; the check above guarantees
            // ammo is at least 1 here, so the stored value never drops below 0.
            stack.set(ModDataComponentTypes.CURRENT_AMMO, ammo - 1);
            float volume = isSilenced ? 0.3f : 1.0f;
            float pitch = isSilenced ? 1.5f : 1.0f;

            // Atış Sesleri
            if (pelletCount > 1) {
                // Silenced guns scale volume to 0.3 and pitch by 1.5, so this explosion sound
                // plays at 0.4 or 0.12 volume and pitch 1.5 or 2.25.
                world.playSound(null, user.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, volume * 0.4f, 1.5f * pitch);
            }
            // Tek mermili silahlarda ses hasara göre seçilir
            else if (this.damage > 20) {
                // 20'den büyük hasar
                world.playSound(null, user.blockPosition(), ModSounds.SNIPER_RIFLE_FIRE, SoundSource.PLAYERS, volume, pitch);
            } else {
                // 20 ve altı hasar
                world.playSound(null, user.blockPosition(), ModSounds.PISTOL_FIRE, SoundSource.PLAYERS, volume, pitch);
            }

            if (fireMode == FireMode.BOLT_ACTION) {
                world.playSound(null, user.blockPosition(), SoundEvents.IRON_TRAPDOOR_OPEN, SoundSource.PLAYERS, 0.8f, 0.5f);
            }
        }
        return true;
    }

    /**
     * Casts one ray from the player's eyes up to 150 blocks. Blocks are checked first, and the
     * block hit point caps the entity search, so a target behind a wall is not hit. The damage
     * call casts the level to ServerLevel; tryShoot calls this only from its server branch.
     */
    protected void shootHitscan(Level world, Player user) {
        double range = 150.0;
        Vec3 eyePos = user.getEyePosition(1.0f);
        Vec3 direction = user.getViewVector(1.0f);

        float spread = this.baseSpread;

        // Nişan almadan (ADS) ateşlenen yüksek hasarlı tek mermili silahlar ek saçılma alır
        if (!user.isUsingItem() && this.damage > 20 && this.pelletCount == 1) {
            // Hip-fire penalty for single-pellet guns with damage over 20 when use is not held.
            // Example: base 0.05 fired while sprinting gives 0.05 + 0.30 + 0.35 = 0.70.
            spread += 0.30F;
        }

        // --- HAREKET SAÇILMASI ---
        double lastX = ((com.example.mixin.EntityAccessor) user).getLastX();
        // The horizontal delta between the accessor's last position and the current one measures
        // whether the player is moving, ignoring vertical motion such as jumping or falling.
        double lastZ = ((com.example.mixin.EntityAccessor) user).getLastZ();
        double diffX = user.getX() - lastX;
        double diffZ = user.getZ() - lastZ;
        double horizontalDistSq = diffX * diffX + diffZ * diffZ;

        // Sprinting adds the largest penalty. Otherwise, moving more than about 0.03 blocks (0.001
        // squared) adds 0.18, or only 0.02 while sneaking. Standing still adds nothing.
        if (user.isSprinting()) {
            spread += 0.35f;
        } else if (horizontalDistSq > 0.001) {
            if (user.isShiftKeyDown()) spread += 0.02f;
            else spread += 0.18f;
        }

        if (spread > 0.0f) {
            net.minecraft.util.RandomSource random = user.getRandom();
            // Each axis gets an independent offset in [-spread/2, spread/2) and the vector is
            // renormalized, so the cone widens with spread; a spread of 0 skips the randomness
            // entirely.
            direction = direction.add(
                    (random.nextFloat() - 0.5f) * spread,
                    (random.nextFloat() - 0.5f) * spread,
                    (random.nextFloat() - 0.5f) * spread
            ).normalize();
        }

        Vec3 endPos = eyePos.add(direction.x * range, direction.y * range, direction.z * range);

        // COLLIDER with Fluid.NONE stops the ray at solid collision shapes and lets it pass
        // through water and lava.
        net.minecraft.world.level.ClipContext blockContext = new net.minecraft.world.level.ClipContext(
                eyePos, endPos,
                net.minecraft.world.level.ClipContext.Block.COLLIDER,
                net.minecraft.world.level.ClipContext.Fluid.NONE,
                user
        );
        net.minecraft.world.phys.BlockHitResult blockHit = world.clip(blockContext);

        Vec3 hitPos = (blockHit.getType() != net.minecraft.world.phys.HitResult.Type.MISS) ?
                blockHit.getLocation() : endPos;

        // The search box covers the whole ray path plus one block of margin. getEntityHitResult
        // then tests each pickable, non-spectator entity's box against the eye-to-hitPos segment
        // and returns the closest one.
        net.minecraft.world.phys.AABB searchBox = user.getBoundingBox().expandTowards(direction.scale(range)).inflate(1.0, 1.0, 1.0);

        net.minecraft.world.phys.EntityHitResult entityHit = net.minecraft.world.entity.projectile.ProjectileUtil.getEntityHitResult(
                user, eyePos, hitPos, searchBox,
                (entity) -> !entity.isSpectator() && entity.isPickable(),
                range * range
        );

        // Only a LivingEntity is damaged; if the nearest entity is not living, the effects below
        // still use the block or end point.
        if (entityHit != null && entityHit.getEntity() instanceof LivingEntity target) {

            double hitHeight = entityHit.getLocation().y - target.getY();
            double targetHeight = target.getBbHeight();

            String zone = "body";
            double multiplier = 1.0;

            // 1. Hedef Bölgeyi Belirle
            EquipmentSlot slot = null; // Hangi zırhı deleceğiz?

            // Hit height is measured from the target's feet. For a 1.8-block target, the head zone
            // starts at 1.35 (x4, helmet counts), legs are below 0.63 (x0.75, armor ignored), and
            // the body lies in between (x1, chestplate counts).
            if (hitHeight >= targetHeight * 0.75) {
                zone = "head";
                multiplier = 4.0;
                slot = EquipmentSlot.HEAD; // KAFA VURULDU!
            } else if (hitHeight < targetHeight * 0.35) {
                zone = "legs";
                multiplier = 0.75;
                // Bacak vuruşunda zırh hesaba katılmaz
            } else {
                zone = "body";
                multiplier = 1.0;
                slot = EquipmentSlot.CHEST; // GÖVDE VURULDU!
            }

            // 2. Hasarı Hesapla
            float damageAmount = this.damage * (float) multiplier;

            // 3. Zırh indirimi
            if (slot != null) {
                // Hedefin o bölgedeki (baş/göğüs) item stack'ini al
                // Eğer boşsa (ItemStack.EMPTY) zaten zırh yoktur, işlem yapma.
                ItemStack armorStack = target.getItemBySlot(slot);

                // Armor comes from a name-based table, not from the item's attributes. Example: a
                // 10-damage headshot is 40; a diamond helmet (3 points) cuts 18.75% to give 32.5,
                // and with armor piercing 3/2 = 1 point gives 37.5.
                if (!armorStack.isEmpty()) {
                    // Item'ın ismini al (Örn: "diamond_chestplate")
                    String itemName = BuiltInRegistries.ITEM.getKey(armorStack.getItem()).getPath();

                    // Zırh Puanını Bul
                    int armorValue = getArmorValue(itemName);

                    // Zırh delici mermi zırhın yarısını yok sayar
                    if (this.armorPiercing) {
                        // Integer division rounds down, so 3 becomes 1 and 1 becomes 0.
                        armorValue = Math.max(0, armorValue / 2);
                    }

                    // 1 zırh puanı = %6.25 indirim
                    float reduction = armorValue * 0.0625f;

                    // En fazla %80 indirim
                    if (reduction > 0.80f) reduction = 0.80f;

                    damageAmount *= (1.0f - reduction);
                }
            }

            // 4. Hasarı Uygula
            net.minecraft.world.damagesource.DamageSource source = world.damageSources().source(DamageTypes.ARROW, user);

            // I-Frame Bypass
            target.invulnerableTime = 0;

            // invulnerableTime was cleared just above so the pellets of one shot, all in the same
            // tick, are not absorbed by the target's hurt cooldown. The static flag is raised only
            // for the duration of hurtServer and cleared in finally even if damage throws, so code
            // reached from inside that call can tell gun damage from other damage.
            try {
                isCustomGunDamage = true;
                target.hurtServer((ServerLevel) world, source, damageAmount);
            } finally {
                isCustomGunDamage = false;
            }

            // Mesajlar
            if (zone.equals("head")) {
                // Each damaging ray sends its own overlay message, so a multi-pellet shot shows
                // whichever hit was processed last; headshots also play a chime to the shooter.
                user.sendOverlayMessage(Component.literal("KAFA VURUŞU! (Headshot)").withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
                user.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.0f, 1.5f);
            } else if (zone.equals("legs")) {
                user.sendOverlayMessage(Component.literal("Bacak Vuruşu (Leg shot)").withStyle(ChatFormatting.GRAY));
            } else {
                user.sendOverlayMessage(Component.literal("Gövde Vuruşu (Body shot)").withStyle(ChatFormatting.WHITE));
            }

            hitPos = entityHit.getLocation();
        }

        if (world instanceof net.minecraft.server.level.ServerLevel serverWorld) {
            serverWorld.sendParticles(net.minecraft.core.particles.ParticleTypes.DAMAGE_INDICATOR, hitPos.x, hitPos.y, hitPos.z, 1, 0.0, 0.0, 0.0, 0.1);
            if (!this.isSilenced) {
                serverWorld.sendParticles(net.minecraft.core.particles.ParticleTypes.FLAME, hitPos.x, hitPos.y, hitPos.z, 2, 0.05, 0.05, 0.05, 0.02);
            }
        }
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Scales ammo to the 13-pixel bar. Example: 7 of 30 rounds gives 13 * 7 / 30 = 3.03,
        // rounded to 3; a full magazine fills all 13.
        int ammo = stack.getOrDefault(ModDataComponentTypes.CURRENT_AMMO, 0);
        // Barın uzunluğunu hesapla (Maksimum 13 piksel vardır)
        return Math.round(13.0f * ammo / this.maxAmmo);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Yeşil
        return 0x00FF00;
    }

    // ------------------------------------------------
    // ZIRH TABLOSU
    // ------------------------------------------------
    private static int getArmorValue(String itemName) {
        // Matches substrings of the registry path, checking material before piece, so
        // netherite_chestplate gives 8. A recognized material with no recognized piece word falls
        // through to the defaults below.
        if (itemName.contains("netherite") || itemName.contains("diamond")){
            if (itemName.contains("helmet")) return 3;
            if (itemName.contains("chestplate")) return 8;
            if (itemName.contains("leggings")) return 6;
            if (itemName.contains("boots")) return 3;
        }
        else if (itemName.contains("iron")){
            if (itemName.contains("helmet")) return 2;
            if (itemName.contains("chestplate")) return 6;
            if (itemName.contains("leggings")) return 5;
            if (itemName.contains("boots")) return 2;
        }
        else if (itemName.contains("chainmail") || itemName.contains("gold") || itemName.contains("golden")){
            if (itemName.contains("helmet")) return 2;
            if (itemName.contains("chestplate")) return 5;
            if (itemName.contains("leggings")) return 3;
            if (itemName.contains("boots")) return 1;
        } else if (itemName.contains("leather")){
            if (itemName.contains("helmet")) return 1;
            if (itemName.contains("chestplate")) return 3;
            if (itemName.contains("leggings")) return 2;
            if (itemName.contains("boots")) return 1;
        }
        // Tanınmayan malzeme: demir değerleri
        if (itemName.contains("helmet")) return 2;       // Default Kask
        if (itemName.contains("chestplate")) return 6;   // Default Gögüs
        if (itemName.contains("leggings")) return 5;     // Default Bacak
        if (itemName.contains("boots")) return 2;
        return 0; // Zırh değil
    }
}
