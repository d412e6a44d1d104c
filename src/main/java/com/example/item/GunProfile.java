/*
 * Maps each gun item to vertical, horizontal and viewmodel recoil, a reload length in ticks and a
 * reload style. A static table keyed by item registry path is filled once at class load. of()
 * resolves a gun through that table or through stats derived from its damage, pellet count, fire
 * mode and magazine size. It then memoizes the result per Item instance, so later calls skip the
 * registry lookup.
 */
package com.example.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

/**
 * Per-gun recoil and reload data.
 *
 * <p>{@link #of(GunItem)} resolves a profile for any gun: list-based
 * entries first (one line per gun) and a computed fallback for guns
 * not in the list.</p>
 */
public record GunProfile(
        float vertical,       // vertical recoil
        float horizontal,     // horizontal recoil
        float visualKick,     // viewmodel recoil
        int reloadTicks,      // total reload animation length
        GunProfile.ReloadStyle style
) {
    public enum ReloadStyle {
        MAGAZINE,   // magazine change (pistols, rifles, SMGs)
        BOLT,       // bolt cycle (sniper, bolt-action)
        PUMP,       // shell-by-shell loading (shotgun)
        REVOLVER,   // revolver (heavy_pistol, r8_revolver)
        BREAK,      // break-action (shotgun_pistol, sawed_off, classic_shotgun, rocket_launcher)
        BELT        // belt-fed (m249, negev)
    }

    /**
     * Hand-written entries keyed by registry path; filled once in the static block and only read
     * afterwards.
     */
    private static final Map<String, GunProfile> TABLE = new HashMap<>();
    /**
     * Memo of resolved profiles keyed by Item instance and filled lazily by of(); fallback
     * profiles are cached too, so each is computed once per gun.
     */
    private static final Map<Item, GunProfile> CACHE = new HashMap<>();

    // ===================================================================
    //  LIST — explicit per-gun entries, one line each.
    // ===================================================================
    static {
        //        itemPath            vert   horiz  kick   reload  style
        // --- pistols ---
        register("glock_18",        0.80f, 0.34f, 0.55f, 30, ReloadStyle.MAGAZINE);
        register("usp_s",           0.62f, 0.24f, 0.45f, 32, ReloadStyle.MAGAZINE);
        register("p2000",           0.70f, 0.28f, 0.48f, 30, ReloadStyle.MAGAZINE);
        register("p250",            0.85f, 0.32f, 0.55f, 30, ReloadStyle.MAGAZINE);
        register("five_seven",      0.72f, 0.30f, 0.50f, 32, ReloadStyle.MAGAZINE);
        register("tec_9",           0.95f, 0.55f, 0.60f, 34, ReloadStyle.MAGAZINE);
        register("cz75_auto",       0.90f, 0.48f, 0.58f, 34, ReloadStyle.MAGAZINE);
        register("dual_berettas",    0.78f, 0.44f, 0.55f, 46, ReloadStyle.MAGAZINE);
        register("desert_eagle",    3.10f, 0.85f, 1.90f, 44, ReloadStyle.MAGAZINE);
        register("heavy_pistol",    3.00f, 0.80f, 1.85f, 50, ReloadStyle.REVOLVER);
        register("r8_revolver",     2.90f, 0.75f, 1.80f, 52, ReloadStyle.REVOLVER);
        register("pistol",          0.95f, 0.35f, 0.60f, 30, ReloadStyle.MAGAZINE);
        register("semi_auto_pistol",0.80f, 0.40f, 0.52f, 30, ReloadStyle.MAGAZINE);
        register("shotgun_pistol",  2.60f, 1.10f, 1.70f, 40, ReloadStyle.BREAK);
        // --- SMGs ---
        register("mac_10",          0.72f, 0.62f, 0.45f, 36, ReloadStyle.MAGAZINE);
        register("mp9",             0.60f, 0.44f, 0.40f, 34, ReloadStyle.MAGAZINE);
        register("mp7",             0.58f, 0.38f, 0.40f, 36, ReloadStyle.MAGAZINE);
        register("mp5_sd",          0.55f, 0.30f, 0.38f, 40, ReloadStyle.MAGAZINE);
        register("ump_45",          0.78f, 0.40f, 0.50f, 38, ReloadStyle.MAGAZINE);
        register("p90",             0.52f, 0.42f, 0.36f, 44, ReloadStyle.MAGAZINE);
        register("pp_bizon",        0.50f, 0.36f, 0.34f, 48, ReloadStyle.MAGAZINE);
        register("kriss_vector",    0.46f, 0.26f, 0.32f, 38, ReloadStyle.MAGAZINE);
        register("mp40",            0.68f, 0.34f, 0.46f, 42, ReloadStyle.MAGAZINE);
        // --- assault rifles ---
        register("ak_47",           1.65f, 0.95f, 1.05f, 50, ReloadStyle.MAGAZINE);
        register("galil_ar",        1.35f, 0.80f, 0.90f, 48, ReloadStyle.MAGAZINE);
        register("famas",           1.05f, 0.55f, 0.75f, 44, ReloadStyle.MAGAZINE);
        register("m4a4",            1.15f, 0.60f, 0.80f, 44, ReloadStyle.MAGAZINE);
        register("m4a1_s",          0.95f, 0.42f, 0.70f, 46, ReloadStyle.MAGAZINE);
        register("aug",             1.10f, 0.52f, 0.78f, 46, ReloadStyle.MAGAZINE);
        register("sg_553",          1.30f, 0.68f, 0.88f, 46, ReloadStyle.MAGAZINE);
        register("as_val",          0.98f, 0.46f, 0.72f, 44, ReloadStyle.MAGAZINE);
        register("honey_badger",    1.00f, 0.50f, 0.72f, 44, ReloadStyle.MAGAZINE);
        register("fn_fal",          2.10f, 0.90f, 1.35f, 52, ReloadStyle.MAGAZINE);
        register("assault_rifle",   1.20f, 0.65f, 0.82f, 44, ReloadStyle.MAGAZINE);
        // --- bolt-action / precision ---
        register("m1_garand",       2.20f, 0.70f, 1.40f, 54, ReloadStyle.BOLT);
        register("winchester_94",   2.30f, 0.65f, 1.45f, 62, ReloadStyle.PUMP);
        register("ww1_rifle",       2.60f, 0.70f, 1.60f, 72, ReloadStyle.BOLT);
        register("ssg_08",          3.60f, 0.70f, 2.10f, 66, ReloadStyle.BOLT);
        register("awp",             5.00f, 0.90f, 2.80f, 74, ReloadStyle.BOLT);
        register("g3sg1",           2.30f, 0.75f, 1.45f, 58, ReloadStyle.MAGAZINE);
        register("scar_20",         2.30f, 0.72f, 1.45f, 58, ReloadStyle.MAGAZINE);
        register("kar98k",          4.20f, 0.80f, 2.40f, 72, ReloadStyle.BOLT);
        register("barrett_m82",     6.50f, 1.10f, 3.40f, 78, ReloadStyle.MAGAZINE);
        register("sniper_rifle",    5.00f, 0.85f, 2.80f, 70, ReloadStyle.BOLT);
        register("light_sniper",    3.80f, 0.75f, 2.20f, 64, ReloadStyle.BOLT);
        // --- shotguns ---
        register("nova",            3.20f, 1.20f, 2.00f, 76, ReloadStyle.PUMP);
        register("xm1014",          2.40f, 1.05f, 1.60f, 70, ReloadStyle.PUMP);
        register("mag_7",           2.80f, 1.00f, 1.75f, 56, ReloadStyle.MAGAZINE);
        register("sawed_off",       3.60f, 1.60f, 2.30f, 52, ReloadStyle.BREAK);
        register("aa_12",           1.70f, 0.95f, 1.15f, 62, ReloadStyle.MAGAZINE);
        register("shotgun",         3.10f, 1.25f, 1.95f, 78, ReloadStyle.PUMP);
        register("classic_shotgun", 3.90f, 1.40f, 2.40f, 60, ReloadStyle.BREAK);
        // --- heavy / special ---
        register("m249",            0.95f, 0.75f, 0.70f, 110, ReloadStyle.BELT);
        register("negev",           0.85f, 0.85f, 0.65f, 120, ReloadStyle.BELT);
        register("rocket_launcher", 4.50f, 0.60f, 2.60f, 80, ReloadStyle.BREAK);
    }

    /**
     * A repeated path replaces the earlier entry, since HashMap.put overwrites.
     */
    private static void register(String path, float vert, float horiz, float kick, int reload, ReloadStyle style) {
        TABLE.put(path, new GunProfile(vert, horiz, kick, reload, style));
    }

    // =====================================================================
    //  Resolution
    // =====================================================================

    /** Returns the profile for this gun: its explicit entry, or a computed
     *  fallback if not in the list. */
    public static GunProfile of(GunItem gun) {
        // The cache holds only non-null profiles, so null here means this gun has not been
        // resolved yet.
        GunProfile cached = CACHE.get(gun);
        if (cached != null) return cached;

        // Only the path is compared, not the namespace, so the ak_47 entry matches an item with
        // that path under any namespace.
        String path = BuiltInRegistries.ITEM.getKey(gun).getPath();
        // A path missing from the table yields null, which selects the computed profile below.
        GunProfile p = TABLE.get(path);
        if (p == null) {
            p = fallback(gun); // a gun not in the list still gets a sane, not broken, profile
        }
        CACHE.put(gun, p);
        return p;
    }

    /** Reasonable defaults (so a gun missed by the list still kicks). */
    private static GunProfile fallback(GunItem gun) {
        // Recoil grows with damage and pellet count. Example: damage 8 with one pellet gives 8 *
        // 0.055 + 0.12 = 0.56; damage 4 with 8 pellets gives 0.22 + 0.96 = 1.18.
        float chaos = gun.getDamage() * 0.055f + gun.getPelletCount() * 0.12f;
        // Clamped to [0.45, 6.0], so weak guns still kick and strong ones stay below the heaviest
        // listed entry, barrett_m82 at 6.5.
        chaos = Math.max(0.45f, Math.min(6.0f, chaos));
        // Automatic guns get more sideways recoil: 0.56 becomes 0.308 for AUTO and 0.1568 for
        // every other mode.
        float horiz = (gun.getFireMode() == GunItem.FireMode.AUTO) ? chaos * 0.55f : chaos * 0.28f;
        // Reload length by magazine size: 80 rounds or more take 110 ticks, 30 to 79 take 46, and
        // fewer take 36.
        int reload = gun.getMaxAmmo() >= 80 ? 110 : (gun.getMaxAmmo() >= 30 ? 46 : 36);
        // The fallback only ever yields BOLT or MAGAZINE; PUMP, REVOLVER, BREAK and BELT come only
        // from the table.
        ReloadStyle style = gun.getFireMode() == GunItem.FireMode.BOLT_ACTION
                ? ReloadStyle.BOLT : ReloadStyle.MAGAZINE;
        // Viewmodel kick is 62% of vertical recoil, so 0.56 gives 0.3472.
        return new GunProfile(chaos, horiz, chaos * 0.62f, reload, style);
    }
}
