/*
 * Restores a joining team member's display name with a coloured Hunter or Prey tag while a hunt
 * runs. A player on both teams gets the hunter tag, and a player on neither keeps their name.
 */
package com.JalneTro.events;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class onjoin implements Listener {
    ScoreboardManager manager = Bukkit.getScoreboardManager();
    Scoreboard s = manager.getMainScoreboard();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        if(OnPlayerMove.isTracking) {
            Player p = e.getPlayer();

            if (s.getTeam("hunters").hasPlayer(p)) {
                // The trailing white resets the colour for text after the name.
                p.setDisplayName(ChatColor.AQUA + "[Hunter] " + p.getName() + ChatColor.WHITE);
            } else if (s.getTeam("prey").hasPlayer(p)) {
                p.setDisplayName(ChatColor.LIGHT_PURPLE + "[Prey] " + p.getName() + ChatColor.WHITE);
            }
        }
    }
}
