// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** 36 slots; the player always holds slot 0 in the main hand. Items are stored as copies; getItem hands out the stored one. */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = copy(item);
    }

    /**
     * First empty slot only, dropped silently when full; Bukkit merges stacks and returns
     * leftovers.
     */
    public void addItem(ItemStack item) {
        int slot = Arrays.asList(slots).indexOf(null);
        if (slot >= 0) slots[slot] = copy(item);
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    public ItemStack getItemInMainHand() {
        return slots[0] == null ? new ItemStack(Material.AIR) : slots[0];
    }

    public void setItemInMainHand(ItemStack item) {
        slots[0] = copy(item);
    }

    private static ItemStack copy(ItemStack item) {
        ItemStack copy = new ItemStack(item.getType());
        copy.setItemMeta(item.getItemMeta());
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) text.append("\n  slot ").append(slot).append(": ").append(slots[slot]);
        }
        return text.toString();
    }
}
