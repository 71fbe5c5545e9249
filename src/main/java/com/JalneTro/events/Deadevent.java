/*
 * Ends the hunt from damage events while OnPlayerMove.isTracking is set. It predicts whether a hit
 * is lethal by subtracting the damage from current health, announces the winner with a console
 * title command to all players, and clears the flag. A lethal hit on a prey-team player in one of
 * the three manhunt worlds means the hunters win. A lethal hit on an ender dragon means the prey
 * wins.
 */
package com.JalneTro.events;

import org.bukkit.Bukkit;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Deadevent implements Listener {
    @EventHandler
    public void onDead(EntityDamageEvent e){
        if(OnPlayerMove.isTracking) {
            ScoreboardManager manager = Bukkit.getScoreboardManager();
            Scoreboard s = manager.getMainScoreboard();
            EntityType deadplayerentity = e.getEntityType();
            if(deadplayerentity == EntityType.PLAYER) {
                Player deadplayer = (Player) e.getEntity();
                if (deadplayer.getWorld().getName().equals("manhunt") || deadplayer.getWorld().getName().equals("manhunt_nether") || deadplayer.getWorld().getName().equals("manhunt_the_end")) {
                        // Final damage includes armour and other reductions. For example, 4.0
                        // health minus 6.0 final damage gives -2.0, which counts as death.
                        double damage = e.getFinalDamage();
                        double deadhealthbeforeevent = deadplayer.getHealth();
                        double deadhealth = deadhealthbeforeevent - damage;
                        if (s.getTeam("prey").hasPlayer(deadplayer) && deadhealth <= 0) {
                            Bukkit.getLogger().info("came here");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title @a title {\"text\":\"The prey has died! The hunters win\",\"color\":\"aqua\"}");
                            Bukkit.getLogger().info("came here");
                            OnPlayerMove.isTracking = false;
                        }
                    }
            }
            if (e.getEntity() instanceof EnderDragon) {
                EnderDragon enderdragon = (EnderDragon) e.getEntity();
                // While a hunt runs, a dragon outside the three manhunt worlds takes no damage at
                // all, so only a dragon in those worlds can end the game.
                if(!enderdragon.getWorld().getName().equals("manhunt") && !enderdragon.getWorld().getName().equals("manhunt_nether") && !enderdragon.getWorld().getName().equals("manhunt_the_end")){
                    e.setCancelled(true);
                    return;
                }
                double enderdragonhealtbeforeevent = enderdragon.getHealth();
                // Raw damage before reductions is subtracted here, not the final damage used in
                // the player check.
                double damage = e.getDamage();
                double enderdragonhealth = enderdragonhealtbeforeevent - damage;

                if (enderdragonhealth <= 0) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title @a title {\"text\":\"The Ender Dragon was killed! The pray wins\",\"color\":\"light_purple\"}");
                    OnPlayerMove.isTracking = false;
                }
            }
        }
    }
}
