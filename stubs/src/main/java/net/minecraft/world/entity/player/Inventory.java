// Stand-in for Minecraft's player inventory: 36 slots, the selected hotbar slot and the off-hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 36;
    private final ItemStack[] items = new ItemStack[37];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    /** Adds the stack onto matching stacks, then into free slots; whatever does not fit stays in it. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < SLOT_OFFHAND && !stack.isEmpty(); i++) {
            ItemStack here = items[i];
            if (here.isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                items[i] = stack.copy();
                items[i].setCount(moved);
                stack.shrink(moved);
            } else if (here.getItem() == stack.getItem() && here.getCount() < here.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                here.grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }

    /** Copies every slot of the other inventory, as the server's slot updates do for the client. */
    public void replaceWith(Inventory other) {
        for (int i = 0; i < items.length; i++) items[i] = other.items[i].copy();
    }
}
