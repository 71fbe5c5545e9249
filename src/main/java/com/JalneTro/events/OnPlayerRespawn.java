/*
 * Gives each hunter a fresh Prey Locator compass on respawn while a hunt runs. The compass carries
 * curse of vanishing with its enchantment listing hidden, so it disappears on death and copies do
 * not pile up. Its display name is what OnPlayerMove matches when rewriting compasses across
 * dimensions.
 */
package com.JalneTro.events;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class OnPlayerRespawn implements Listener {

    ScoreboardManager manager = Bukkit.getScoreboardManager();
    Scoreboard s = manager.getMainScoreboard();

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e){
        // The compass is built on every respawn, even when no hunt is running.
        ItemStack compass = new ItemStack(Material.COMPASS);
        ItemMeta compassmeta = compass.getItemMeta();
        compassmeta.setDisplayName(ChatColor.AQUA + "Prey Locator");
        List<String> compasslore = new ArrayList<>();
        compasslore.add(ChatColor.GOLD + "Locate your prey with this item!");
        compassmeta.setLore(compasslore);
        compassmeta.addEnchant(Enchantment.VANISHING_CURSE,1,true);
        compassmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        compass.setItemMeta(compassmeta);

        if (OnPlayerMove.isTracking) {
            Player p = e.getPlayer();
            if (s.getTeam("hunters").hasPlayer(p)){
                // addItem returns any leftovers, which are ignored here, so a hunter with a full
                // inventory gets no compass.
                p.getInventory().addItem(compass);
            }
        }
    }
}
