/*
 * Builds a paged, read-only recipe book screen. The constructor fills an ordered list of entries,
 * each holding a 3x3 grid of ingredient stacks and a result stack, and a page index picks which
 * entry is drawn. The two arrow buttons added in init and mouse wheel scrolling both move that
 * index, always kept between 0 and the list size minus 1. Each frame the render method draws a
 * centered 176 by 166 panel with the grid, the result slot, a title and a page indicator, then a
 * stats area. That area reads fire mode, damage, magazine and ammo from a GunItem result, or picks
 * type and description text for other results. The stacks are only drawn; nothing in the grid can
 * be clicked or taken.
 */
package com.example.client.gui;

import com.example.block.ModBlocks;
import com.example.item.AmmoItem;
import com.example.item.GunItem;
import com.example.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

/**
 * Its only mutable state is the page index. The recipe list is filled once in the constructor and
 * nothing in this class adds or removes entries later, so an index kept inside 0 to size minus 1
 * stays valid while the screen is open.
 */
public class RecipeScreen extends Screen {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("minecraft",
            "textures/gui/container/crafting_table.png");

    /**
     * Zero-based index into recipes. The button handlers in init and mouseScrolled are the only
     * code that changes it, and each checks the bounds first, because extractRenderState calls
     * recipes.get(page) with no check of its own. The value survives re-runs of init, so a resize
     * keeps the current page.
     */
    private int page = 0;
    /**
     * Insertion order in initRecipes is page order: the first entry added is page 1 in the
     * indicator and is what the screen opens on.
     */
    private final List<RecipeEntry> recipes = new ArrayList<>();

    /**
     * The recipe list is built here rather than in init. Screen.init runs again whenever the
     * window is resized, so building the list there would append every entry again on each resize.
     */
    public RecipeScreen() {
        super(Component.translatable("gui.basic_gun_mod.recipe_title"));
        initRecipes();
    }

    /**
     * Appends every entry in display order. Each grid is a nine-element array read row by row:
     * indices 0 to 2 are the top row, 3 to 5 the middle and 6 to 8 the bottom, matching the
     * left-to-right letter sketches in the comments above each entry. Empty cells use
     * ItemStack.EMPTY rather than null, because the render loop calls isEmpty on every cell.
     * Entries built with the recipe_qty key also set a count on the result stack. A result or an
     * ingredient can be a mod item as well as a vanilla one.
     */
    private void initRecipes() {
        // Pistol: I _ _ | I _ _ | I S _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.pistol"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY, ItemStack.EMPTY,
                        new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY, ItemStack.EMPTY,
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.STONE_BUTTON), ItemStack.EMPTY
                },
                new ItemStack(com.example.item.ModItems.PISTOL)));

        // Semi-Auto Pistol: _ I _ | _ I R | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.semi_auto_pistol"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), new ItemStack(Items.REDSTONE),
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(com.example.item.ModItems.SEMI_AUTO_PISTOL)));

        // Assault Rifle: _ _ I | I D I | R R I
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.assault_rifle"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.REDSTONE), new ItemStack(Items.REDSTONE), new ItemStack(Items.IRON_INGOT)
                },
                new ItemStack(ModItems.ASSAULT_RIFLE)));

        // Sniper Rifle: _ _ I | I S I | T _ I
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.sniper_rifle"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.SPYGLASS), new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.STRING), ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT)
                },
                new ItemStack(ModItems.SNIPER_RIFLE)));

        // Light Sniper: _ _ N | N S N | T _ I
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.light_sniper"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.IRON_NUGGET),
                        new ItemStack(Items.IRON_NUGGET), new ItemStack(Items.SPYGLASS), new ItemStack(Items.IRON_NUGGET),
                        new ItemStack(Items.STRING), ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT)
                },
                new ItemStack(ModItems.LIGHT_SNIPER)));

        // Shotgun Pistol: _ _ _ | I I _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.shotgun_pistol"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.SHOTGUN_PISTOL)));

        // Heavy Pistol: _ _ _ | I S I | I _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.heavy_pistol"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.STONE_BUTTON), new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.HEAVY_PISTOL)));

        // Shotguns
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.classic_shotgun"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY
                },
                new ItemStack(ModItems.CLASSIC_SHOTGUN)));

        // Each add creates its own page, even when two entries share a grid layout. This one has
        // the same cells as the entry added just before it but shows SHOTGUN as its result, so the
        // two pages differ only in the result slot and the stats area.
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.shotgun"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY
                },
                new ItemStack(ModItems.SHOTGUN)));

        // WW1 Rifle: _ _ I | I S I | S _ _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.ww1_rifle"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.STICK), new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.STICK), ItemStack.EMPTY, ItemStack.EMPTY
                },
                new ItemStack(ModItems.WW1_RIFLE)));

        // Pistol Ammo (Result Qty: 16)
        ItemStack pAmmo = new ItemStack(ModItems.PISTOL_AMMO);
        // The count goes on the result stack itself. The render method draws the result with
        // itemDecorations, which overlays the stack count on the slot, so this 16 is the yield
        // number the player sees.
        pAmmo.setCount(16);
        // The recipe_qty key gets the item's name and the literal 16 as its format arguments. That
        // number is written out again here rather than read from pAmmo, so changing the yield
        // means editing both the setCount call and this argument.
        recipes.add(new RecipeEntry(
                Component.translatable("gui.basic_gun_mod.recipe_qty",
                        Component.translatable("item.basic-gun-mod.pistol_ammo"), 16),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_NUGGET), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.COAL), ItemStack.EMPTY
                },
                pAmmo));

        // Rifle Ammo (Result Qty: 16)
        ItemStack rAmmo = new ItemStack(ModItems.RIFLE_AMMO);
        // Same yield as the pistol ammo. Only the stack count set here shows in the result slot
        // overlay.
        rAmmo.setCount(16);
        // This grid has the same shape as the other cartridge recipes: one ingredient at the
        // centre cell, index 4, above coal at index 7. Here the centre holds a copper ingot where
        // the pistol ammo has an iron nugget.
        recipes.add(new RecipeEntry(
                Component.translatable("gui.basic_gun_mod.recipe_qty",
                        Component.translatable("item.basic-gun-mod.rifle_ammo"), 16),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.COPPER_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.COAL), ItemStack.EMPTY
                },
                rAmmo));

        // Sniper Ammo (Result Qty: 16)
        ItemStack sAmmo = new ItemStack(ModItems.SNIPER_AMMO);
        // The sniper ammo yield also stays at 16. Keep it in step with the quantity argument in
        // the entry below.
        sAmmo.setCount(16);
        // Same centre-over-coal shape as the two entries before it. Only index 4 changes, now to a
        // full iron ingot, so these three pages look alike apart from that cell and the result.
        recipes.add(new RecipeEntry(
                Component.translatable("gui.basic_gun_mod.recipe_qty",
                        Component.translatable("item.basic-gun-mod.sniper_ammo"), 16),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.COAL), ItemStack.EMPTY
                },
                sAmmo));

        // Shotgun Ammo (Result Qty: 8)
        ItemStack shAmmo = new ItemStack(ModItems.SHOTGUN_AMMO);
        // Yield 8, half that of the other three cartridge entries. The literal 8 is passed again
        // to recipe_qty below and must match this count.
        shAmmo.setCount(8);
        // A gold ingot at index 4 over coal at index 7 completes the set of four cartridge grids.
        // All four use the same two cells and leave the rest EMPTY.
        recipes.add(new RecipeEntry(
                Component.translatable("gui.basic_gun_mod.recipe_qty",
                        Component.translatable("item.basic-gun-mod.shotgun_ammo"), 8),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.GOLD_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.COAL), ItemStack.EMPTY
                },
                shAmmo));

        // Rocket Launcher: (Empty crafting)
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.rocket_launcher"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY
                },
                new ItemStack(com.example.item.ModItems.ROCKET_LAUNCHER)));

        // Rocket Ammo (Result Qty: 2)
        ItemStack rkAmmo = new ItemStack(ModItems.ROCKET_AMMO);
        // Rocket ammo yields 2. The result slot overlay shows this count, and the title line below
        // repeats it through the recipe_qty argument.
        rkAmmo.setCount(2);
        // Fills the middle column only, cells 1, 4 and 7, from top to bottom: iron ingot, TNT,
        // iron ingot. The other six cells stay EMPTY, so the draw loop skips them.
        recipes.add(new RecipeEntry(
                Component.translatable("gui.basic_gun_mod.recipe_qty",
                        Component.translatable("item.basic-gun-mod.rocket_ammo"), 2),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.TNT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY
                },
                rkAmmo));

        // Landmine: _ _ _ | _ SSS | _ T _
        recipes.add(new RecipeEntry(
                Component.translatable("block.basic-gun-mod.landmine"),
                new ItemStack[] {
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.SMOOTH_STONE_SLAB), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.TNT), ItemStack.EMPTY
                },
                new ItemStack(ModBlocks.LANDMINE)));

        // Flashbang: _ I _ | I Q I | _ I _ (Result Qty: 2)
        ItemStack fBang = new ItemStack(ModItems.FLASHBANG);
        // The three throwables that follow each yield 2. As with the ammo entries, the count on
        // the stack and the count passed to recipe_qty are two separate literals.
        fBang.setCount(2);
        // Plus shape: iron ingots at indices 1, 3, 5 and 7 around quartz at index 4. The stats
        // area recognises this result by comparing its item with ModItems.FLASHBANG and shows the
        // flashbang type and two description rows.
        recipes.add(new RecipeEntry(
                Component.translatable("gui.basic_gun_mod.recipe_qty",
                        Component.translatable("item.basic-gun-mod.flashbang"), 2),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.QUARTZ), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY
                },
                fBang));

        // Smoke Grenade: _ I _ | I C I | _ I _ (Result Qty: 2)
        ItemStack sGrenade = new ItemStack(ModItems.SMOKE_GRENADE);
        // Smoke grenades also yield 2, again set directly on the result stack before it is stored
        // in the entry.
        sGrenade.setCount(2);
        // Same plus of iron ingots as the flashbang, with coal at the centre instead of quartz.
        // The stats branch matches ModItems.SMOKE_GRENADE and shows the smoke type text.
        recipes.add(new RecipeEntry(
                Component.translatable("gui.basic_gun_mod.recipe_qty",
                        Component.translatable("item.basic-gun-mod.smoke_grenade"), 2),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.COAL), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY
                },
                sGrenade));

        // Grenade: _ I _ | I T I | _ I _ (Result Qty: 2)
        ItemStack gGrenade = new ItemStack(ModItems.GRENADE);
        // The grenade entry yields 2 like the other throwables.
        gGrenade.setCount(2);
        // TNT at the centre of the iron plus. In the stats section the identity check against
        // ModItems.GRENADE selects the explosive type key and the grenade description rows.
        recipes.add(new RecipeEntry(
                Component.translatable("gui.basic_gun_mod.recipe_qty",
                        Component.translatable("item.basic-gun-mod.grenade"), 2),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.TNT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY
                },
                gGrenade));

        // Drone: N I N | R D R | I C I
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.drone"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_NUGGET), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_NUGGET),
                        new ItemStack(Items.REDSTONE), new ItemStack(Items.DISPENSER), new ItemStack(Items.REDSTONE),
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.COPPER_INGOT), new ItemStack(Items.IRON_INGOT)
                },
                new ItemStack(ModItems.DRONE)));

        // Heavy Drone: _ T _ | _ D _ | _ _ _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.heavy_drone"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.TNT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(com.example.item.ModItems.DRONE), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY
                },
                new ItemStack(ModItems.HEAVY_DRONE)));

        // Glock 18: I _ I | I N _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.glock_18"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_NUGGET), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.GLOCK_18)));

        // USP-S: W I I | _ I _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.usp_s"),
                new ItemStack[] {
                        new ItemStack((ItemLike) Items.WOOL.white()), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.USP_S)));

        // P2000: _ I I | _ I _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.p2000"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.P2000)));

        // P250: _ C I | _ I _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.p250"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.COPPER_INGOT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.P250)));

        // Five-SeveN: _ G I | _ I _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.five_seven"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.GOLD_INGOT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.FIVE_SEVEN)));

        // Tec-9: I I I | _ R _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.tec_9"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.REDSTONE), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.TEC_9)));

        // CZ75-Auto: R I I | _ I _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.cz75_auto"),
                new ItemStack[] {
                        new ItemStack(Items.REDSTONE), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.CZ75_AUTO)));

        // Dual Berettas: I _ I | I _ I | S _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.dual_berettas"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.STONE_BUTTON), ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.DUAL_BERETTAS)));

        // Desert Eagle: I S I | _ I _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.desert_eagle"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.STONE_BUTTON), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.DESERT_EAGLE)));

        // R8 Revolver: I I I | _ F _ | _ _ S
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.r8_revolver"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.FLINT_AND_STEEL), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STONE_BUTTON)
                },
                new ItemStack(ModItems.R8_REVOLVER)));

        // MAC-10: I _ _ | I D _ | R _ _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.mac_10"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY, ItemStack.EMPTY,
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), ItemStack.EMPTY,
                        new ItemStack(Items.REDSTONE), ItemStack.EMPTY, ItemStack.EMPTY
                },
                new ItemStack(ModItems.MAC_10)));

        // MP9: I D _ | _ I _ | _ R _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.mp9"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.REDSTONE), ItemStack.EMPTY
                },
                new ItemStack(ModItems.MP9)));

        // MP7: I D I | _ C _ | _ R _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.mp7"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.COPPER_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.REDSTONE), ItemStack.EMPTY
                },
                new ItemStack(ModItems.MP7)));

        // MP5-SD: W D I | _ I _ | _ R _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.mp5_sd"),
                new ItemStack[] {
                        new ItemStack((ItemLike) Items.WOOL.white()), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.REDSTONE), ItemStack.EMPTY
                },
                new ItemStack(ModItems.MP5_SD)));

        // UMP-45: G D I | _ I _ | _ R _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.ump_45"),
                new ItemStack[] {
                        new ItemStack(Items.GOLD_INGOT), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.REDSTONE), ItemStack.EMPTY
                },
                new ItemStack(ModItems.UMP_45)));

        // P90: I D I | L R L | I _ _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.p90"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        new ItemStack(Items.LAPIS_LAZULI), new ItemStack(Items.REDSTONE), new ItemStack(Items.LAPIS_LAZULI),
                        new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY, ItemStack.EMPTY
                },
                new ItemStack(ModItems.P90)));

        // PP-Bizon: _ I D | I _ _ | _ R _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.pp_bizon"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER),
                        new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.REDSTONE), ItemStack.EMPTY
                },
                new ItemStack(ModItems.PP_BIZON)));

        // Kriss Vector: I D I | _ _ _ | _ _ _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.kriss_vector"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY
                },
                new ItemStack(ModItems.KRISS_VECTOR)));

        // MP40: I D I | _ C _ | _ _ _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.mp40"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.COAL), ItemStack.EMPTY,
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY
                },
                new ItemStack(ModItems.MP40)));

        // Galil AR: I D I | _ C _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.galil_ar"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.COPPER_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.OAK_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.GALIL_AR)));

        // FAMAS: R D I | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.famas"),
                new ItemStack[] {
                        new ItemStack(Items.REDSTONE), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.OAK_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.FAMAS)));

        // AK-47: I D I | _ L _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.ak_47"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.OAK_LOG), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.OAK_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.AK_47)));

        // M4A4: I D I | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.m4a4"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_INGOT), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.SPRUCE_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.M4A4)));

        // M4A1-S: L D I | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.m4a1_s"),
                new ItemStack[] {
                        new ItemStack(Items.SPRUCE_LOG), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.SPRUCE_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.M4A1_S)));

        // AUG: S D I | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.aug"),
                new ItemStack[] {
                        new ItemStack(Items.SPYGLASS), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.DARK_OAK_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.AUG)));

        // SG 553: A D I | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.sg_553"),
                new ItemStack[] {
                        new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.DARK_OAK_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.SG_553)));

        // AS Val: O D _ | _ B _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.as_val"),
                new ItemStack[] {
                        new ItemStack(Items.OBSIDIAN), new ItemStack(Items.DISPENSER), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_BLOCK), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.BIRCH_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.AS_VAL)));

        // Honey Badger: L D I | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.honey_badger"),
                new ItemStack[] {
                        new ItemStack(Items.LEATHER), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.BIRCH_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.HONEY_BADGER)));

        // FN FAL: B D I | _ B _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.fn_fal"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_BLOCK), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_BLOCK), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.ACACIA_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.FN_FAL)));

        // SSG 08: S I _ | _ I _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.ssg_08"),
                new ItemStack[] {
                        new ItemStack(Items.SPYGLASS), new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.SPRUCE_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.SSG_08)));

        // AWP: S E I | _ I _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.awp"),
                new ItemStack[] {
                        new ItemStack(Items.SPYGLASS), new ItemStack(Items.EMERALD), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.SPRUCE_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.AWP)));

        // G3SG1: S R I | _ I _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.g3sg1"),
                new ItemStack[] {
                        new ItemStack(Items.SPYGLASS), new ItemStack(Items.REDSTONE_BLOCK), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.OAK_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.G3SG1)));

        // Scar-20: S L I | _ I _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.scar_20"),
                new ItemStack[] {
                        new ItemStack(Items.SPYGLASS), new ItemStack(Items.LAPIS_BLOCK), new ItemStack(Items.IRON_INGOT),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.OAK_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.SCAR_20)));

        // Kar98k: _ I _ | _ P _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.kar98k"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.DARK_OAK_PLANKS), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.DARK_OAK_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.KAR98K)));

        // Barrett M82: S B _ | _ B _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.barrett_m82"),
                new ItemStack[] {
                        new ItemStack(Items.SPYGLASS), new ItemStack(Items.IRON_BLOCK), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_BLOCK), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.DARK_OAK_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.BARRETT_M82)));

        // M1 Garand: _ C _ | _ P _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.m1_garand"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.COPPER_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.BIRCH_PLANKS), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.BIRCH_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.M1_GARAND)));

        // Winchester 94: _ G _ | _ P _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.winchester_94"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.GOLD_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.JUNGLE_PLANKS), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.JUNGLE_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.WINCHESTER_94)));

        // Nova: _ C _ | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.nova"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.COPPER_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.OAK_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.NOVA)));

        // XM1014: _ R _ | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.xm1014"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.REDSTONE), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.SPRUCE_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.XM1014)));

        // Mag 7: _ I _ | _ I _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.mag_7"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.OAK_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.MAG_7)));

        // Sawed-Off: _ S _ | _ I _ | _ P _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.sawed_off"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.SHEARS), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.ACACIA_PLANKS), ItemStack.EMPTY
                },
                new ItemStack(ModItems.SAWED_OFF)));

        // AA-12: _ R _ | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.aa_12"),
                new ItemStack[] {
                        ItemStack.EMPTY, new ItemStack(Items.REDSTONE_BLOCK), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.DARK_OAK_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.AA_12)));

        // M249: B D B | _ I _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.m249"),
                new ItemStack[] {
                        new ItemStack(Items.IRON_BLOCK), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_BLOCK),
                        ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.OAK_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.M249)));

        // Negev: R D B | _ _ _ | _ L _
        recipes.add(new RecipeEntry(
                Component.translatable("item.basic-gun-mod.negev"),
                new ItemStack[] {
                        new ItemStack(Items.REDSTONE_BLOCK), new ItemStack(Items.DISPENSER), new ItemStack(Items.IRON_BLOCK),
                        ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                        ItemStack.EMPTY, new ItemStack(Items.OAK_LOG), ItemStack.EMPTY
                },
                new ItemStack(ModItems.NEGEV)));
    }

    /**
     * Screen calls this when the screen opens and again after each resize. It works out the panel
     * origin from the current width and height so the buttons stay lined up with the panel drawn
     * in extractRenderState.
     */
    @Override
    protected void init() {
        // The parent's setup runs before the widgets are registered, so the arrow buttons are
        // added on top of whatever it prepares.
        super.init();
        // These panel dimensions are repeated in extractRenderState. The buttons are placed
        // relative to the origin worked out here, so if the two copies differ the buttons drift
        // away from the drawn panel.
        int backgroundWidth = 176;
        int backgroundHeight = 166;
        // Centers the panel with integer division. Example: on a 480 by 270 screen, x = (480 -
        // 176) / 2 = 152 and y = (270 - 166) / 2 = 52.
        int x = (this.width - backgroundWidth) / 2;
        int y = (this.height - backgroundHeight) / 2;

        // Previous-page button, 24 by 18 at x+12, y+140, which is 8 px below the last stats row at
        // y+120 plus its text height.
        addRenderableWidget(Button.builder(Component.literal("<"), (button) -> {
            // Stops at the first page without wrapping: a press on page 0 changes nothing.
            if (page > 0) page--;
        }).bounds(x + 12, y + 140, 24, 18).build());

        // Next-page button at x+140. With a width of 24 it ends at x+164, leaving the same 12 px
        // gap to the right edge of the 176-wide panel as the left button leaves on its side.
        addRenderableWidget(Button.builder(Component.literal(">"), (button) -> {
            // Upper bound is the last valid index, so a press on the final page does nothing and
            // recipes.get(page) in the render method stays in range.
            if (page < recipes.size() - 1) page++;
        }).bounds(x + 140, y + 140, 24, 18).build());
    }

    /**
     * Draws a 1-pixel outline inside the given rectangle using four fills whose second corner is
     * exclusive. The top and bottom strips span the full width. The left and right strips run only
     * from y+1 to y+height-1, so no corner pixel is filled twice. Example: for an 18 by 18 slot at
     * (0,0), the top is (0,0)-(18,1), the bottom (0,17)-(18,18), and the left (0,1)-(1,17).
     */
    private void drawBorder(GuiGraphicsExtractor context, int x, int y, int width, int height, int color) {
        // Top
        context.fill(x, y, x + width, y + 1, color);
        // Bottom
        context.fill(x, y + height - 1, x + width, y + height, color);
        // Left
        context.fill(x, y + 1, x + 1, y + height - 1, color);
        // Right
        context.fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /**
     * Scrolling up goes back a page and scrolling down goes forward, using the same bounds as the
     * buttons.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Returns true even when already on the first page and nothing changes, so the wheel event
        // is reported as handled in every case with a positive vertical amount.
        if (verticalAmount > 0) { // Scroll Up
            if (page > 0) {
                page--;
            }
            return true;
        }
        // Mirrors the branch above for the last page. A negative amount at the end of the list is
        // still reported as handled.
        if (verticalAmount < 0) { // Scroll Down
            if (page < recipes.size() - 1) {
                page++;
            }
            return true;
        }
        // Only reached when the vertical amount is exactly zero, for example a purely horizontal
        // scroll, which this screen leaves to the parent.
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Draws in layers, each over the last: parent background, panel and border, empty slots, title
     * and labels, then grid and result items, then the stats section, and finally the parent's
     * render pass. Positions all derive from the origin x, y worked out as in init, so every
     * number below is an offset inside the 176 by 166 panel, apart from the title, which sits
     * above it.
     */
    @Override
    public void extractRenderState(net.minecraft.client.gui.GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Calls the parent's implementation directly, skipping this class's empty
        // extractBackground override. It runs first so the panel fill below covers it.
        super.extractBackground(context, mouseX, mouseY, delta);

        // Must equal the values in init, or the panel and the buttons placed there fall out of
        // line.
        int backgroundWidth = 176;
        int backgroundHeight = 166;
        int x = (this.width - backgroundWidth) / 2;
        int y = (this.height - backgroundHeight) / 2;

        // Main GUI Background (Panel look)
        context.fill(x, y, x + backgroundWidth, y + backgroundHeight, 0xFFC6C6C6); // Light Slate
        // The border goes on after the fill so its dark outline sits on the panel's outermost
        // pixels.
        drawBorder(context, x, y, backgroundWidth, backgroundHeight, 0xFF000000); // Black Border

        // Crafting Grid (3x3)
        // Each slot is 18x18, starting at 18, 20 relative to x, y
        for (int r = 0; r < 3; r++) {
            // Slot (r, c) covers x+18+c*18 to x+36+c*18 across and y+20+r*18 to y+38+r*18 down.
            // Example: r = 2, c = 1 gives x+36 to x+54 and y+56 to y+74. The grid therefore spans
            // y+20 to y+74, ending above the divider line at y+78.
            for (int c = 0; c < 3; c++) {
                context.fill(x + 18 + c * 18, y + 20 + r * 18, x + 18 + c * 18 + 18, y + 20 + r * 18 + 18, 0xFF8B8B8B); // Slot Gray
                // The darker outline drawn over each gray slot, with no gap between neighbours,
                // makes adjacent slots share 1-pixel borders.
                drawBorder(context, x + 18 + c * 18, y + 20 + r * 18, 18, 18, 0xFF373737); // Sunken look
            }
        }

        // Result slot
        context.fill(x + 92 + 18, y + 34, x + 92 + 18 + 26, y + 34 + 26, 0xFF8B8B8B);
        // The 26 by 26 result slot runs from y+34 to y+60, so its vertical centre is y+47, the
        // same as the centre of the grid at y+20 to y+74. Across, it spans x+110 to x+136, to the
        // right of the arrow at x+84.
        drawBorder(context, x + 92 + 18, y + 34, 26, 26, 0xFF373737);

        // No bounds check here: this relies on page always being clamped by the button and scroll
        // handlers, and on the constructor leaving the list non-empty.
        RecipeEntry recipe = recipes.get(page);

        // Title (White with Shadow/Outline look)
        Component name = recipe.result.getHoverName();
        // The title is the result stack's hover name, centered on the screen's midpoint and placed
        // 12 px above the panel's top edge, so it is drawn outside the gray panel with a black
        // outline to stay readable over the world behind.
        drawBorderedCenteredText(context, this.font, name, this.width / 2, y - 12, 0xFFFFFFFF, 0xFF000000);

        // Recipe name display
        Component makesText = Component.translatable("gui.basic_gun_mod.makes", name);
        // Centres on x+88, half of the 176-wide panel, by subtracting half the measured text
        // width. Example: text 60 px wide starts at x+58. The same name component is passed in as
        // the translation argument.
        drawString(context, makesText, x + 88 - this.font.width(makesText) / 2, y + 8, 0xFF3F3F3F);

        // Arrow text
        drawString(context, "➔", x + 84, y + 43, 0xFF404040);

        // Page indicator
        Component pageText = Component.translatable("gui.basic_gun_mod.page", page + 1, recipes.size());
        // Shows a one-based page number, so index 0 of a list of n entries reads 1 of n. It is
        // centered like the label above and sits at y+145, inside the y+140 to y+158 band of the
        // two arrow buttons and between them across.
        drawString(context, pageText, x + 88 - this.font.width(pageText) / 2, y + 145, 0xFF3F3F3F);

        // Draw Grid Items
        for (int i = 0; i < 9; i++) {
            // Walks the nine grid cells in array order, which is why every grid array must hold at
            // least nine non-null stacks.
            ItemStack stack = recipe.grid[i];
            // Empty cells already show the gray slot drawn earlier, so nothing more is drawn for
            // them.
            if (!stack.isEmpty()) {
                // Converts the flat index back to grid coordinates. Example: i = 5 gives row 1,
                // col 2, so the slot starts at x+54, y+38 and the item goes at x+55, y+39.
                int row = i / 3;
                int col = i % 3;
                // Shifted by 1 pixel to fit inside the slot
                context.item(stack, x + 19 + col * 18, y + 21 + row * 18);
                // Overlays stack decorations such as the count. Grid ingredients are created with
                // the default count, so this mostly matters if an entry is given a larger stack.
                context.itemDecorations(this.font, stack, x + 19 + col * 18, y + 21 + row * 18);
            }
        }

        // Draw Result Item
        int rx = x + 115; // 92 + 18 + 5
        // The 5-pixel inset centers a 16-pixel item in the 26-pixel slot: 26 minus 16 leaves 10,
        // which is 5 on each side.
        int ry = y + 39;  // 34 + 5
        context.item(recipe.result, rx, ry);
        // This overlay is what shows the yield of the ammo and throwable entries, for example 16
        // or 2, taken from the count set on the result stack in initRecipes.
        context.itemDecorations(this.font, recipe.result, rx, ry);

        // Divider line
        context.fill(x + 10, y + 78, x + backgroundWidth - 10, y + 79, 0xFF9E9E9E);

        // Stats Section
        Item resItem = recipe.result.getItem();
        // Guns get four stat rows 12 px apart, at y+84, y+96, y+108 and y+120. Every other result
        // takes the type and description branch below.
        if (resItem instanceof GunItem gun) {
            // The key is built from the fire mode constant's name, lowercased with Locale.ROOT so
            // the key does not change with the system's locale. A constant named X would look up
            // gui.basic_gun_mod.fire_mode.x.
            String fireModeStr = "gui.basic_gun_mod.fire_mode." + gun.getFireMode().name().toLowerCase(java.util.Locale.ROOT);
            Component fireMode = Component.translatable("gui.basic_gun_mod.fire_mode", Component.translatable(fireModeStr));
            drawString(context, fireMode, x + 12, y + 84, 0xFF3F3F3F);
            Component damage;
            // Multi-pellet guns show damage per pellet times pellet count. Example: damage 4.0
            // with 8 pellets formats as 4.0x8, while a single pellet formats as 4.0. String.format
            // here uses the default locale, so the decimal separator follows it.
            if (gun.getPelletCount() > 1) {
                damage = Component.translatable("gui.basic_gun_mod.damage", String.format("%.1fx%d", gun.getDamage(), gun.getPelletCount()));
            } else {
                damage = Component.translatable("gui.basic_gun_mod.damage", String.format("%.1f", gun.getDamage()));
            }
            drawString(context, damage, x + 12, y + 96, 0xFF3F3F3F);
            // Magazine size is turned into a plain string before going into the translation as its
            // argument.
            Component mag = Component.translatable("gui.basic_gun_mod.magazine", String.valueOf(gun.getMaxAmmo()));
            drawString(context, mag, x + 12, y + 108, 0xFF3F3F3F);
            // Translates the required ammo item's own description id, so the row shows that ammo
            // item's display name inside the ammo label.
            Component ammo = Component.translatable("gui.basic_gun_mod.ammo", Component.translatable(gun.getRequiredAmmo().getDescriptionId()));
            drawString(context, ammo, x + 12, y + 120, 0xFF3F3F3F);
        } else {
            // Each row starts as an empty string. Branches that set no description leave row1 and
            // row2 empty, and the checks further down then skip drawing them.
            String typeStr = "";
            String row1 = "";
            String row2 = "";

            // These are identity comparisons against the registered item constants, and they are
            // tested in order. The specific items come first, then any AmmoItem, and everything
            // else falls back to the material type. Each matched branch turns its translations
            // into plain strings with getString so they can go through the String overload of
            // drawString.
            if (resItem == ModItems.GRENADE) {
                typeStr = Component.translatable("gui.basic_gun_mod.type.explosive").getString();
                row1 = Component.translatable("item.basic-gun-mod.grenade.desc1").getString();
                row2 = Component.translatable("item.basic-gun-mod.grenade.desc2").getString();
            } else if (resItem == ModItems.FLASHBANG) {
                typeStr = Component.translatable("gui.basic_gun_mod.type.flashbang").getString();
                row1 = Component.translatable("item.basic-gun-mod.flashbang.desc1").getString();
                row2 = Component.translatable("item.basic-gun-mod.flashbang.desc2").getString();
            } else if (resItem == ModItems.SMOKE_GRENADE) {
                typeStr = Component.translatable("gui.basic_gun_mod.type.smoke").getString();
                row1 = Component.translatable("item.basic-gun-mod.smoke_grenade.desc1").getString();
                row2 = Component.translatable("item.basic-gun-mod.smoke_grenade.desc2").getString();
            } else if (resItem == ModBlocks.LANDMINE.asItem()) {
                typeStr = Component.translatable("gui.basic_gun_mod.type.landmine").getString();
                row1 = Component.translatable("block.basic-gun-mod.landmine.desc1").getString();
                row2 = Component.translatable("block.basic-gun-mod.landmine.desc2").getString();
            } else if (resItem == ModItems.DRONE) {
                typeStr = Component.translatable("gui.basic_gun_mod.type.drone").getString();
                row1 = Component.translatable("item.basic-gun-mod.drone.desc1").getString();
                row2 = Component.translatable("item.basic-gun-mod.drone.desc2").getString();
            } else if (resItem == ModItems.HEAVY_DRONE) {
                typeStr = Component.translatable("gui.basic_gun_mod.type.drone").getString();
                row1 = Component.translatable("item.basic-gun-mod.heavy_drone.desc1").getString();
                row2 = Component.translatable("item.basic-gun-mod.heavy_drone.desc2").getString();
            } else if (resItem instanceof AmmoItem) {
                typeStr = Component.translatable("gui.basic_gun_mod.type.ammo").getString();
            } else {
                typeStr = Component.translatable("gui.basic_gun_mod.type.material").getString();
            }

            // The type string, already resolved, becomes the argument of the type label. It is
            // drawn at the same y+84 as a gun's fire mode row.
            Component typeText = Component.translatable("gui.basic_gun_mod.type", typeStr);
            drawString(context, typeText, x + 12, y + 84, 0xFF3F3F3F);
            // The description rows sit at y+98 and y+110, 14 and then 12 px below the type line,
            // and are drawn only when a branch above filled them in.
            if (!row1.isEmpty()) {
                drawString(context, row1, x + 12, y + 98, 0xFF3F3F3F);
            }
            if (!row2.isEmpty()) {
                drawString(context, row2, x + 12, y + 110, 0xFF3F3F3F);
            }
        }

        // Runs after all of the panel drawing, so the parent's render pass, which includes the
        // arrow buttons registered in init, is layered on top of the panel.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false stops the game from pausing while this screen is open in single player.
        return false;
    }

    /**
     * Left empty, so any call that goes through this override draws nothing. The render method
     * reaches the parent's background only through its explicit super call at the top.
     */
    @Override
    public void extractBackground(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        // Disable background effect
    }

    /**
     * Colors a copy of the component rather than the component passed in, so a component drawn
     * several times in different colors, such as the title in drawBorderedCenteredText, keeps no
     * color from an earlier call.
     */
    private void drawString(GuiGraphicsExtractor context, Component text, int x, int y, int color) {
        context.textRenderer().accept(x, y, text.copy().withStyle((style) -> style.withColor(color)));
    }

    /**
     * Wraps plain text in a literal component before coloring it. It is used for the arrow glyph
     * and for the description rows that were already resolved to strings.
     */
    private void drawString(GuiGraphicsExtractor context, String text, int x, int y, int color) {
        context.textRenderer().accept(x, y, Component.literal(text).withStyle((style) -> style.withColor(color)));
    }

    /**
     * Centres by subtracting half the text width from centerX. Example: text 50 px wide at centerX
     * 240 starts at x = 215. It draws eight copies in the border color, shifted one pixel in each
     * straight and diagonal direction, then the main text last so it covers their middle and
     * leaves a 1-pixel outline around each glyph.
     */
    private void drawBorderedCenteredText(GuiGraphicsExtractor context, Font textRenderer, Component text, int centerX, int y, int textColor, int borderColor) {
        int x = centerX - textRenderer.width(text) / 2;

        // Draw border (4 directions)
        drawString(context, text, x - 1, y, borderColor);
        // Each outline copy is a full draw of the text. Their order among themselves does not
        // matter, because all of them use the same color and the main text covers the overlap.
        drawString(context, text, x + 1, y, borderColor);
        drawString(context, text, x, y - 1, borderColor);
        drawString(context, text, x, y + 1, borderColor);

        // Diagonal borders too
        drawString(context, text, x - 1, y - 1, borderColor);
        drawString(context, text, x + 1, y - 1, borderColor);
        drawString(context, text, x - 1, y + 1, borderColor);
        drawString(context, text, x + 1, y + 1, borderColor);

        // Draw main text
        drawString(context, text, x, y, textColor);
    }

    /**
     * A plain holder for one page. Its fields are package-private and read directly by
     * extractRenderState. The constructor keeps the arrays and stacks it is given as they are,
     * without copying them.
     */
    private static class RecipeEntry {
        Component name;
        /**
         * Nine stacks in row order, top row first. The render loop reads indices 0 to 8 and calls
         * isEmpty on each, so a shorter array or a null cell would break drawing, and any cells
         * past index 8 are never shown.
         */
        ItemStack[] grid;
        /**
         * Its item selects the stats branch and its count is drawn over the result slot, so a
         * count greater than one set in initRecipes shows as the yield.
         */
        ItemStack result;

        RecipeEntry(Component name, ItemStack[] grid, ItemStack result) {
            this.name = name;
            this.grid = grid;
            this.result = result;
        }
    }
}
