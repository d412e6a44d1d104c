/*
 * Plain item type with no behaviour beyond the base Item class.
 */
package com.example.item;

import net.minecraft.world.item.Item;

public class AmmoItem extends Item {

    public AmmoItem(Properties settings) {
        super(settings);
    }

}
