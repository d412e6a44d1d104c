/*
 * Creates the mod's ammunition, guns, throwables, drones and parts, and registers each one in the
 * game's item registry under the "basic-gun-mod" namespace as its static field is initialized. The
 * field initializers run in source order when the class is first loaded. Each one builds an
 * Item.Properties whose id comes from key() and hands the item to registerItem(), so the fields
 * end up holding the registered instances. registerModItems() then registers a creative-mode tab
 * under MOD_ITEM_GROUP_KEY and attaches a listener that lists the items in that tab in a fixed
 * order.
 */
package com.example.item;

import com.example.BasicGunMod;
import com.example.block.ModBlocks;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Each registered item sits in a public static final field so other code can refer to it directly.
 * Every item registers inside its field initializer, so the class must be loaded while the item
 * registry still accepts new entries. Calling registerModItems() forces that load, and all fields
 * are initialized before its body runs.
 */
public class ModItems {
        /**
         * The five ammo items are declared before any gun because the gun initializers name them
         * by simple name. Java rejects that kind of reference to a static field declared further
         * down, so a gun moved above its ammo field will not compile. Ammo does not call stacksTo,
         * unlike the guns, so it keeps the default stack size.
         */
        public static final Item PISTOL_AMMO = registerItem("pistol_ammo",
                        new AmmoItem(new Item.Properties().setId(ModItems.key("pistol_ammo"))));
        public static final Item RIFLE_AMMO = registerItem("rifle_ammo",
                        new AmmoItem(new Item.Properties().setId(ModItems.key("rifle_ammo"))));
        public static final Item SNIPER_AMMO = registerItem("sniper_ammo",
                        new AmmoItem(new Item.Properties().setId(ModItems.key("sniper_ammo"))));
        public static final Item SHOTGUN_AMMO = registerItem("shotgun_ammo",
                        new AmmoItem(new Item.Properties().setId(ModItems.key("shotgun_ammo"))));
        public static final Item ROCKET_AMMO = registerItem("rocket_ammo",
                        new AmmoItem(new Item.Properties().setId(ModItems.key("rocket_ammo"))));

        // Real CS-style weapons
        // Pistols
        public static final Item GLOCK_18 = registerItem("glock_18", new GunItem(
                        new Item.Properties().setId(ModItems.key("glock_18")).stacksTo(1),
                        20, 2, 7.0f, PISTOL_AMMO, GunItem.FireMode.SEMI, 1, 0.05f, false, false));
        /**
         * Each GunItem takes its properties, then two ints, a float, the ammo item it is tied to,
         * a FireMode, another int, another float and two booleans. All guns call stacksTo(1), so a
         * gun never shares a stack. Each one passes the same path to key() and to registerItem(),
         * so the id set on its properties matches the key it is registered under.
         */
        public static final Item USP_S = registerItem("usp_s", new GunItem(
                        new Item.Properties().setId(ModItems.key("usp_s")).stacksTo(1),
                        12, 3, 8.0f, PISTOL_AMMO, GunItem.FireMode.SEMI, 1, 0.02f, true, false));
        public static final Item P2000 = registerItem("p2000", new GunItem(
                        new Item.Properties().setId(ModItems.key("p2000")).stacksTo(1),
                        13, 3, 8.0f, PISTOL_AMMO, GunItem.FireMode.SEMI, 1, 0.03f, false, false));
        public static final Item P250 = registerItem("p250", new GunItem(
                        new Item.Properties().setId(ModItems.key("p250")).stacksTo(1),
                        13, 3, 10.0f, PISTOL_AMMO, GunItem.FireMode.SEMI, 1, 0.04f, false, true));
        public static final Item FIVE_SEVEN = registerItem("five_seven", new GunItem(
                        new Item.Properties().setId(ModItems.key("five_seven")).stacksTo(1),
                        20, 2, 9.0f, PISTOL_AMMO, GunItem.FireMode.SEMI, 1, 0.04f, false, true));
        public static final Item TEC_9 = registerItem("tec_9", new GunItem(
                        new Item.Properties().setId(ModItems.key("tec_9")).stacksTo(1),
                        18, 2, 9.0f, PISTOL_AMMO, GunItem.FireMode.SEMI, 1, 0.08f, false, false));
        public static final Item CZ75_AUTO = registerItem("cz75_auto", new GunItem(
                        new Item.Properties().setId(ModItems.key("cz75_auto")).stacksTo(1),
                        12, 2, 7.0f, PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.09f, false, false));
        public static final Item DUAL_BERETTAS = registerItem("dual_berettas", new GunItem(
                        new Item.Properties().setId(ModItems.key("dual_berettas")).stacksTo(1),
                        30, 2, 7.5f, PISTOL_AMMO, GunItem.FireMode.SEMI, 1, 0.06f, false, false));
        public static final Item DESERT_EAGLE = registerItem("desert_eagle", new GunItem(
                        new Item.Properties().setId(ModItems.key("desert_eagle")).stacksTo(1),
                        7, 7, 35.0f, PISTOL_AMMO, GunItem.FireMode.SEMI, 1, 0.01f, false, true));
        /**
         * R8_REVOLVER is the only item in this class that uses FireMode.DELAYED, so among these
         * items a change to that mode affects this gun alone.
         */
        public static final Item R8_REVOLVER = registerItem("r8_revolver", new GunItem(
                        new Item.Properties().setId(ModItems.key("r8_revolver")).stacksTo(1),
                        8, 10, 34.0f, PISTOL_AMMO, GunItem.FireMode.DELAYED, 1, 0.01f, false, true));

        // SMGs
        public static final Item MAC_10 = registerItem("mac_10", new GunItem(
                        new Item.Properties().setId(ModItems.key("mac_10")).stacksTo(1),
                        30, 1, 6.0f, PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.12f, false, false));
        public static final Item MP9 = registerItem("mp9", new GunItem(
                        new Item.Properties().setId(ModItems.key("mp9")).stacksTo(1),
                        30, 1, 6.0f, PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.1f, false, false));
        public static final Item MP7 = registerItem("mp7", new GunItem(
                        new Item.Properties().setId(ModItems.key("mp7")).stacksTo(1),
                        30, 2, 6.5f, PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.07f, false, false));
        public static final Item MP5_SD = registerItem("mp5_sd", new GunItem(
                        new Item.Properties().setId(ModItems.key("mp5_sd")).stacksTo(1),
                        30, 2, 5.5f, PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.05f, true, false));
        public static final Item UMP_45 = registerItem("ump_45", new GunItem(
                        new Item.Properties().setId(ModItems.key("ump_45")).stacksTo(1),
                        25, 3, 8.0f, PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.06f, false, false));
        public static final Item P90 = registerItem("p90", new GunItem(
                        new Item.Properties().setId(ModItems.key("p90")).stacksTo(1),
                        50, 1, 5.0f, PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.11f, false, true));
        public static final Item PP_BIZON = registerItem("pp_bizon", new GunItem(
                        new Item.Properties().setId(ModItems.key("pp_bizon")).stacksTo(1),
                        64, 2, 4.5f, PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.08f, false, false));
        /**
         * The argument list is wrapped differently from its neighbours, but the argument order is
         * the same as for every other GunItem here.
         */
        public static final Item KRISS_VECTOR = registerItem("kriss_vector", new GunItem(
                        new Item.Properties().setId(ModItems.key("kriss_vector")).stacksTo(1), 33, 1, 5.5f,
                        PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.04f, false, false));
        public static final Item MP40 = registerItem("mp40", new GunItem(
                        new Item.Properties().setId(ModItems.key("mp40")).stacksTo(1), 32, 3, 7.0f, PISTOL_AMMO,
                        GunItem.FireMode.AUTO, 1, 0.07f, false, false));

        // Rifles
        public static final Item GALIL_AR = registerItem("galil_ar", new GunItem(
                        new Item.Properties().setId(ModItems.key("galil_ar")).stacksTo(1),
                        35, 2, 11.0f, RIFLE_AMMO, GunItem.FireMode.AUTO, 1, 0.08f, false, false));
        /**
         * FAMAS is the only gun in this class set to FireMode.BURST.
         */
        public static final Item FAMAS = registerItem("famas", new GunItem(
                        new Item.Properties().setId(ModItems.key("famas")).stacksTo(1),
                        25, 2, 11.0f, RIFLE_AMMO, GunItem.FireMode.BURST, 1, 0.06f, false, false));
        /**
         * AK_47 is also the tab icon, because the icon supplier in MOD_ITEM_GROUP refers to this
         * field; renaming or removing it changes the tab too.
         */
        public static final Item AK_47 = registerItem("ak_47", new GunItem(
                        new Item.Properties().setId(ModItems.key("ak_47")).stacksTo(1),
                        30, 3, 13.0f, RIFLE_AMMO, GunItem.FireMode.AUTO, 1, 0.09f, false, true));
        public static final Item M4A4 = registerItem("m4a4", new GunItem(
                        new Item.Properties().setId(ModItems.key("m4a4")).stacksTo(1),
                        30, 2, 12.0f, RIFLE_AMMO, GunItem.FireMode.AUTO, 1, 0.07f, false, false));
        /**
         * M4A1_S is one of five guns that pass true as the first of the two trailing booleans; the
         * others are USP_S, MP5_SD, AS_VAL and HONEY_BADGER.
         */
        public static final Item M4A1_S = registerItem("m4a1_s", new GunItem(
                        new Item.Properties().setId(ModItems.key("m4a1_s")).stacksTo(1), 20, 2, 12.0f,
                        RIFLE_AMMO, GunItem.FireMode.AUTO, 1, 0.04f, true, false));
        public static final Item AUG = registerItem("aug", new GunItem(
                        new Item.Properties().setId(ModItems.key("aug")).stacksTo(1),
                        30, 3, 12.5f, RIFLE_AMMO, GunItem.FireMode.AUTO, 1, 0.05f, false, true));
        public static final Item SG_553 = registerItem("sg_553", new GunItem(
                        new Item.Properties().setId(ModItems.key("sg_553")).stacksTo(1), 30, 3, 13.5f,
                        RIFLE_AMMO, GunItem.FireMode.AUTO, 1, 0.06f, false, true));
        public static final Item AS_VAL = registerItem("as_val", new GunItem(
                        new Item.Properties().setId(ModItems.key("as_val")).stacksTo(1), 20, 2, 14.0f, RIFLE_AMMO,
                        GunItem.FireMode.AUTO, 1, 0.05f, true, true));
        public static final Item HONEY_BADGER = registerItem("honey_badger", new GunItem(
                        new Item.Properties().setId(ModItems.key("honey_badger")).stacksTo(1),
                        30, 2, 11.0f, RIFLE_AMMO, GunItem.FireMode.AUTO, 1, 0.06f, true, false));
        public static final Item FN_FAL = registerItem("fn_fal", new GunItem(
                        new Item.Properties().setId(ModItems.key("fn_fal")).stacksTo(1), 20, 4, 20.0f, RIFLE_AMMO,
                        GunItem.FireMode.AUTO, 1, 0.09f, false, true));

        // Snipers
        public static final Item SSG_08 = registerItem("ssg_08", new GunItem(
                        new Item.Properties().setId(ModItems.key("ssg_08")).stacksTo(1), 10, 20, 45.0f,
                        SNIPER_AMMO, GunItem.FireMode.BOLT_ACTION, 1, 0.0f, false, true));
        /**
         * AWP and SSG_08 are the only guns that pass 0.0f for the float that follows the FireMode
         * and its int. Every other gun passes a positive value there, from 0.01f up to SAWED_OFF's
         * 0.3f.
         */
        public static final Item AWP = registerItem("awp", new GunItem(
                        new Item.Properties().setId(ModItems.key("awp")).stacksTo(1), 5, 40, 60.0f, SNIPER_AMMO,
                        GunItem.FireMode.BOLT_ACTION, 1, 0.0f, false, true));
        public static final Item G3SG1 = registerItem("g3sg1", new GunItem(
                        new Item.Properties().setId(ModItems.key("g3sg1")).stacksTo(1), 20, 8, 25.0f, SNIPER_AMMO,
                        GunItem.FireMode.SEMI, 1, 0.01f, false, true));
        public static final Item SCAR_20 = registerItem("scar_20", new GunItem(
                        new Item.Properties().setId(ModItems.key("scar_20")).stacksTo(1), 20, 7, 25.0f, SNIPER_AMMO,
                        GunItem.FireMode.SEMI, 1, 0.01f, false, true));
        public static final Item KAR98K = registerItem("kar98k", new GunItem(
                        new Item.Properties().setId(ModItems.key("kar98k")).stacksTo(1), 5, 35, 45.0f, SNIPER_AMMO,
                        GunItem.FireMode.BOLT_ACTION, 1, 0.01f, false, true));
        public static final Item BARRETT_M82 = registerItem("barrett_m82", new GunItem(
                        new Item.Properties().setId(ModItems.key("barrett_m82")).stacksTo(1), 10, 15, 60.0f,
                        SNIPER_AMMO, GunItem.FireMode.SEMI, 1, 0.01f, false, true));
        /**
         * M1_GARAND and WINCHESTER_94 sit under the Snipers heading but take RIFLE_AMMO; the ammo
         * argument decides which ammo item a gun is tied to, not the heading.
         */
        public static final Item M1_GARAND = registerItem("m1_garand", new GunItem(
                        new Item.Properties().setId(ModItems.key("m1_garand")).stacksTo(1), 8, 6, 25.0f,
                        RIFLE_AMMO, GunItem.FireMode.SEMI, 1, 0.03f, false, false));
        public static final Item WINCHESTER_94 = registerItem("winchester_94", new GunItem(
                        new Item.Properties().setId(ModItems.key("winchester_94")).stacksTo(1), 7, 15, 25.0f,
                        RIFLE_AMMO, GunItem.FireMode.BOLT_ACTION, 1, 0.02f, false, false));

        // Shotguns
        public static final Item NOVA = registerItem("nova", new GunItem(
                        new Item.Properties().setId(ModItems.key("nova")).stacksTo(1), 8, 20, 2.5f, SHOTGUN_AMMO,
                        GunItem.FireMode.SEMI, 8, 0.15f, false, false));
        /**
         * The int right after the FireMode is 1 for every gun except those tied to SHOTGUN_AMMO,
         * which pass between 5 and 16. For example, XM1014 passes 8, AA_12 passes 6 and SHOTGUN
         * passes 16.
         */
        public static final Item XM1014 = registerItem("xm1014", new GunItem(
                        new Item.Properties().setId(ModItems.key("xm1014")).stacksTo(1), 7, 8, 2.0f,
                        SHOTGUN_AMMO, GunItem.FireMode.SEMI, 8, 0.18f, false, false));
        public static final Item MAG_7 = registerItem("mag_7", new GunItem(
                        new Item.Properties().setId(ModItems.key("mag_7")).stacksTo(1), 5, 15, 5.0f, SHOTGUN_AMMO,
                        GunItem.FireMode.SEMI, 5, 0.12f, false, true));
        public static final Item SAWED_OFF = registerItem("sawed_off", new GunItem(
                        new Item.Properties().setId(ModItems.key("sawed_off")).stacksTo(1), 7, 20, 3.5f,
                        SHOTGUN_AMMO, GunItem.FireMode.SEMI, 8, 0.3f, false, false));

        // Heavies
        public static final Item AA_12 = registerItem("aa_12", new GunItem(
                        new Item.Properties().setId(ModItems.key("aa_12")).stacksTo(1), 20, 5, 2.0f, SHOTGUN_AMMO,
                        GunItem.FireMode.AUTO, 6, 0.2f, false, false));
        /**
         * M249 and NEGEV pass the largest first ints in this class, 100 and 150; the next highest
         * is PP_BIZON's 64.
         */
        public static final Item M249 = registerItem("m249", new GunItem(
                        new Item.Properties().setId(ModItems.key("m249")).stacksTo(1), 100, 2, 10.0f, RIFLE_AMMO,
                        GunItem.FireMode.AUTO, 1, 0.15f, false, false));
        public static final Item NEGEV = registerItem("negev", new GunItem(
                        new Item.Properties().setId(ModItems.key("negev")).stacksTo(1), 150, 1, 8.0f, RIFLE_AMMO,
                        GunItem.FireMode.AUTO, 1, 0.10f, false, false));

        // Old fallback
        public static final Item PISTOL = registerItem("pistol",
                        new GunItem(new Item.Properties().setId(ModItems.key("pistol")).stacksTo(1), 12, 10, 10.0f,
                                        PISTOL_AMMO,
                                        GunItem.FireMode.SEMI, 1, 0.05f, false, false));
        /**
         * SEMI_AUTO_PISTOL passes FireMode.AUTO despite its name; the enum value sets its mode,
         * not the field name.
         */
        public static final Item SEMI_AUTO_PISTOL = registerItem("semi_auto_pistol",
                        new GunItem(new Item.Properties().setId(ModItems.key("semi_auto_pistol")).stacksTo(1), 15, 4,
                                        7.0f,
                                        PISTOL_AMMO, GunItem.FireMode.AUTO, 1, 0.05f, false, false));
        public static final Item SHOTGUN_PISTOL = registerItem("shotgun_pistol",
                        new GunItem(new Item.Properties().setId(ModItems.key("shotgun_pistol")).stacksTo(1), 2, 5, 4.0f,
                                        SHOTGUN_AMMO,
                                        GunItem.FireMode.SEMI, 9, 0.2f, false, false));
        /**
         * ROCKET_LAUNCHER uses RocketLauncherItem, whose constructor has a shorter argument list
         * than GunItem: properties, two ints, a float, the ammo item and one boolean. ROCKET_AMMO
         * is passed by no other item here.
         */
        public static final Item ROCKET_LAUNCHER = registerItem("rocket_launcher",
                        new RocketLauncherItem(
                                        new Item.Properties().setId(ModItems.key("rocket_launcher")).stacksTo(1),
                                        1, 600, 0.0f, ROCKET_AMMO, false));
        public static final Item ASSAULT_RIFLE = registerItem("assault_rifle",
                        new GunItem(new Item.Properties().setId(ModItems.key("assault_rifle")).stacksTo(1), 30, 2, 12.0f,
                                        RIFLE_AMMO, GunItem.FireMode.AUTO, 1, 0.1f, false, false));
        /**
         * The float argument here is written as the int literal 5. Java widens it to 5.0f for the
         * float parameter, so it behaves exactly as if written 5.0f.
         */
        public static final Item SHOTGUN = registerItem("shotgun",
                        new GunItem(new Item.Properties().setId(ModItems.key("shotgun")).stacksTo(1), 8, 30, 5,
                                        SHOTGUN_AMMO, GunItem.FireMode.SEMI, 16, 0.2f, false, false));
        public static final Item CLASSIC_SHOTGUN = registerItem("classic_shotgun",
                        new GunItem(new Item.Properties().setId(ModItems.key("classic_shotgun")).stacksTo(1), 3, 60,
                                        11.0f, SHOTGUN_AMMO,
                                        GunItem.FireMode.SEMI, 9, 0.25f, false, false));
        public static final Item HEAVY_PISTOL = registerItem("heavy_pistol",
                        new GunItem(new Item.Properties().setId(ModItems.key("heavy_pistol")).stacksTo(1), 7, 20, 35.0f,
                                        PISTOL_AMMO, GunItem.FireMode.SEMI, 1, 0.01f, false, false));
        public static final Item SNIPER_RIFLE = registerItem("sniper_rifle",
                        new GunItem(new Item.Properties().setId(ModItems.key("sniper_rifle")).stacksTo(1), 1, 30, 60.0f,
                                        SNIPER_AMMO, GunItem.FireMode.BOLT_ACTION, 1, 0.01f, false, true));
        public static final Item LIGHT_SNIPER = registerItem("light_sniper",
                        new GunItem(new Item.Properties().setId(ModItems.key("light_sniper")).stacksTo(1), 2, 25, 45.0f,
                                        SNIPER_AMMO, GunItem.FireMode.BOLT_ACTION, 1, 0.01f, false, true));
        public static final Item WW1_RIFLE = registerItem("ww1_rifle", new GunItem(
                        new Item.Properties().setId(ModItems.key("ww1_rifle")).stacksTo(1), 1, 40, 25.0f, RIFLE_AMMO,
                        GunItem.FireMode.BOLT_ACTION, 1, 0.02f, false, false));
        /**
         * The three throwables stack to 16 and take no arguments beyond their properties.
         */
        public static final Item GRENADE = registerItem("grenade",
                        new GrenadeItem(new Item.Properties().setId(ModItems.key("grenade")).stacksTo(16)));
        public static final Item FLASHBANG = registerItem("flashbang",
                        new FlashbangItem(
                                        new Item.Properties().setId(ModItems.key("flashbang")).stacksTo(16)));
        public static final Item SMOKE_GRENADE = registerItem("smoke_grenade",
                        new SmokeGrenadeItem(
                                        new Item.Properties().setId(ModItems.key("smoke_grenade")).stacksTo(16)));
        /**
         * DroneItem gets one boolean here and for HEAVY_DRONE, where DRONE passes false and
         * HEAVY_DRONE passes true. MINIGUN_DRONE instead uses a two-boolean form, passing false
         * then true.
         */
        public static final Item DRONE = registerItem("drone",
                        new DroneItem(new Item.Properties().setId(ModItems.key("drone")).stacksTo(16), false));
        public static final Item HEAVY_DRONE = registerItem("heavy_drone",
                        new DroneItem(new Item.Properties().setId(ModItems.key("heavy_drone")).stacksTo(16), true));
        public static final Item MINIGUN_DRONE = registerItem("minigun_drone",
                        new DroneItem(
                                        new Item.Properties().setId(ModItems.key("minigun_drone")).stacksTo(16), false,
                                        true));

        /**
         * The three parts are plain Item instances with no properties set apart from their id.
         * Unlike the other items, they are not added to the tab in registerModItems().
         */
        public static final Item DRONE_PROPELLER = registerItem("drone_propeller",
                        new Item(new Item.Properties().setId(ModItems.key("drone_propeller"))));
        public static final Item MINIGUN_BODY = registerItem("minigun_body",
                        new Item(new Item.Properties().setId(ModItems.key("minigun_body"))));
        public static final Item MINIGUN_BARREL = registerItem("minigun_barrel",
                        new Item(new Item.Properties().setId(ModItems.key("minigun_barrel"))));

        /**
         * The tab's registry key is built from the creative tab registry's own key and the path
         * "guns" in the same namespace as the items. registerModItems() uses it both to register
         * the tab and to select the tab whose output it modifies.
         */
        public static final ResourceKey<CreativeModeTab> MOD_ITEM_GROUP_KEY = ResourceKey.create(
                        BuiltInRegistries.CREATIVE_MODE_TAB.key(),
                        Identifier.fromNamespaceAndPath("basic-gun-mod", "guns"));

        /**
         * The tab is only built here, not registered. Its icon is given as a supplier, so the
         * ItemStack of AK_47 is created only when the game asks for the icon; AK_47 is already
         * initialized by then because it is declared above. The title is a translation key, which
         * is resolved through the language files.
         */
        public static final CreativeModeTab MOD_ITEM_GROUP = FabricCreativeModeTab.builder()
                        .icon(() -> new ItemStack(AK_47))
                        .title(Component.translatable("itemGroup.basic_gun_mod.guns"))
                        .build();

        /**
         * Builds an item registry key in the "basic-gun-mod" namespace; for example, key("awp")
         * gives the key for basic-gun-mod:awp. Field initializers call it for setId and
         * registerItem calls it again, so both see the same key for the same path.
         */
        private static ResourceKey<Item> key(String path) {
                return ResourceKey.create(Registries.ITEM,
                                Identifier.fromNamespaceAndPath("basic-gun-mod", path));
        }

        /**
         * Registers the item under key(path) and returns what Registry.register returns, which is
         * the same item, so each field holds the registered instance. Every path passed in must be
         * unique, because the registry refuses a second entry under an existing key.
         */
        private static Item registerItem(String path, Item item) {
                return Registry.register(BuiltInRegistries.ITEM, key(path), item);
        }

        /**
         * Calling this method initializes the class, so all items above are registered before its
         * first line runs. The tab is registered first so that its key names a registered tab, and
         * the listener attached afterwards runs only later, when the game builds the tab's
         * contents.
         */
        public static void registerModItems() {
                BasicGunMod.LOGGER.info("Registering Mod Items for basic-gun-mod");

                // Without this step the tab built above would exist only as an object, and the key
                // used by the listener below would name no registered tab.
                Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, MOD_ITEM_GROUP_KEY, MOD_ITEM_GROUP);

                // The listener adds entries in call order, and that order is the order shown in
                // the tab. An item that is registered but not passed to accept here does not
                // appear in this tab.
                CreativeModeTabEvents.modifyOutputEvent(MOD_ITEM_GROUP_KEY).register(entries -> {
                        // Ammo comes first, in the same order as the ammo fields.
                        entries.accept(PISTOL_AMMO);
                        entries.accept(RIFLE_AMMO);
                        entries.accept(SNIPER_AMMO);
                        entries.accept(SHOTGUN_AMMO);
                        entries.accept(ROCKET_AMMO);

                        // Real CS Weapons
                        entries.accept(GLOCK_18);
                        entries.accept(USP_S);
                        entries.accept(P2000);
                        entries.accept(P250);
                        entries.accept(FIVE_SEVEN);
                        entries.accept(TEC_9);
                        entries.accept(CZ75_AUTO);
                        entries.accept(DUAL_BERETTAS);
                        entries.accept(DESERT_EAGLE);
                        entries.accept(R8_REVOLVER);

                        entries.accept(MAC_10);
                        entries.accept(MP9);
                        entries.accept(MP7);
                        entries.accept(MP5_SD);
                        entries.accept(UMP_45);
                        entries.accept(P90);
                        entries.accept(PP_BIZON);
                        entries.accept(KRISS_VECTOR);
                        entries.accept(MP40);

                        entries.accept(GALIL_AR);
                        entries.accept(FAMAS);
                        entries.accept(AK_47);
                        entries.accept(M4A4);
                        entries.accept(M4A1_S);
                        entries.accept(AUG);
                        entries.accept(SG_553);
                        entries.accept(AS_VAL);
                        entries.accept(HONEY_BADGER);
                        entries.accept(FN_FAL);

                        entries.accept(SSG_08);
                        entries.accept(AWP);
                        entries.accept(G3SG1);
                        entries.accept(SCAR_20);
                        entries.accept(KAR98K);
                        entries.accept(BARRETT_M82);
                        entries.accept(M1_GARAND);
                        entries.accept(WINCHESTER_94);

                        entries.accept(NOVA);
                        entries.accept(XM1014);
                        entries.accept(MAG_7);
                        entries.accept(SAWED_OFF);

                        entries.accept(AA_12);
                        entries.accept(M249);
                        entries.accept(NEGEV);

                        // Fallback Weapons
                        entries.accept(PISTOL);
                        entries.accept(SEMI_AUTO_PISTOL);
                        entries.accept(SHOTGUN_PISTOL);
                        // From this point the tab order no longer follows field order. For
                        // example, HEAVY_PISTOL is listed right after SHOTGUN_PISTOL even though
                        // four other fields are declared between them.
                        entries.accept(HEAVY_PISTOL);
                        entries.accept(SHOTGUN);
                        entries.accept(CLASSIC_SHOTGUN);
                        entries.accept(ASSAULT_RIFLE);
                        entries.accept(SNIPER_RIFLE);
                        entries.accept(LIGHT_SNIPER);
                        entries.accept(WW1_RIFLE);
                        entries.accept(ROCKET_LAUNCHER);
                        entries.accept(GRENADE);
                        // These fully qualified names refer to the same fields that the simple
                        // names FLASHBANG and SMOKE_GRENADE would.
                        entries.accept(com.example.item.ModItems.FLASHBANG);
                        entries.accept(com.example.item.ModItems.SMOKE_GRENADE);
                        entries.accept(DRONE);
                        entries.accept(HEAVY_DRONE);
                        entries.accept(MINIGUN_DRONE);

                        // The landmine is a block, so its item form is obtained with asItem().
                        // This lambda runs when the tab's contents are built, so ModBlocks is read
                        // only at that point, not when registerModItems() runs.
                        entries.accept(ModBlocks.LANDMINE.asItem());
                });
        }

}
