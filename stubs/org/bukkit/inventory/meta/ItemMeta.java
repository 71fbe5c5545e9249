// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/** An item's meta; an ItemStack hands out and takes copies of it. */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private EnumMap<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    /**
     * This stub ignores ignoreLevelRestriction and always stores the level and returns true,
     * whereas Bukkit refuses a level outside the enchantment's range unless that flag is set, and
     * returns true only if the meta changed.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
        return true;
    }

    public void addItemFlags(ItemFlag... flags) {
        this.flags.addAll(Arrays.asList(flags));
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = enchants.clone();
            copy.flags = flags.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        ItemMeta other = (ItemMeta) o;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
                && enchants.equals(other.enchants) && flags.equals(other.flags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, flags);
    }

    @Override
    public String toString() {
        return "name " + (displayName == null ? null : ChatColor.stripColor(displayName))
                + ", lore " + (lore == null ? null : ChatColor.stripColor(lore.toString()))
                + ", enchants " + enchants + ", flags " + flags;
    }
}
