/*
 * Keeps hunters' compasses pointing at the prey during a hunt. Three static fields hold the prey's
 * last known location in the overworld, nether and end. They are refreshed when the prey moves and
 * read when hunters are handled, so they outlive single events. isTracking is the shared on/off
 * switch that Main, Deadevent, OnPlayerRespawn and onjoin also read or clear. In the overworld the
 * player's compass target is set. In the nether and end, compass items are rewritten as lodestone
 * compasses. Hunter names come from currenthunters.txt and the prey name from currentprey.txt.
 */
package com.JalneTro.events;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class OnPlayerMove implements Listener {
    public static boolean isTracking = false;
    /**
     * Taken when Main.onEnable constructs the listener. The teams are looked up on this scoreboard
     * by name on each event.
     */
    ScoreboardManager manager = Bukkit.getScoreboardManager();
    Scoreboard s = manager.getMainScoreboard();
    /**
     * Null until the prey has moved in that dimension; hunters there are told so and get the
     * overworld location instead.
     */
    private static Location netherloc;
    private static Location normalloc;
    private static Location endloc;

    /**
     * Runs on every move by any player. The loop walks each online player index i, but the prey
     * branch tests the moving player p, so one prey move repeats the hunter update once per online
     * player. Otherwise every online hunter at players[i] is updated. A missing data file
     * propagates as the declared IOException.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) throws IOException {
        Player p = e.getPlayer();
        if(isTracking) {
           
            Player[] players = new Player[Bukkit.getServer().getOnlinePlayers().size()]; //gets the players

            Bukkit.getServer().getOnlinePlayers().toArray(players); //adds players to a array

            for (int i = 0; i < players.length; i++) {

                // requireNonNull makes a missing prey or hunters team throw a NullPointerException
                // instead of skipping the player.
                if (Objects.requireNonNull(s.getTeam("prey")).hasPlayer(p)) {
                    File currenthuntersfile = new File("plugins/manhunt/currenthunters.txt");
                    Scanner hunters = new Scanner(currenthuntersfile);
                    // Only the prey's current dimension is refreshed; the other two locations keep
                    // their last values.
                    if (p.getWorld().getEnvironment() == World.Environment.NORMAL) {
                        normalloc = p.getLocation();
                    }
                    if (p.getWorld().getEnvironment() == World.Environment.NETHER) {
                        netherloc = p.getLocation();
                    }
                    if (p.getWorld().getEnvironment() == World.Environment.THE_END) {
                        endloc = p.getLocation();
                    }

                    while (hunters.hasNextLine()) {
                        // Each line holds one hunter name. getPlayer also matches name prefixes,
                        // and an offline or unknown name gives null and is skipped.
                        Player hunter = Bukkit.getPlayer(hunters.nextLine());
                        if (hunter == null) {
                            continue;
                        }
                        if (hunter.getWorld().getEnvironment() == World.Environment.NORMAL) {
                            hunter.setCompassTarget(normalloc);
                        }
                        if (hunter.getWorld().getEnvironment() == World.Environment.NETHER) {
                            // A hunter in the nether before the prey has been there gets a message
                            // and the overworld location.
                            if (netherloc == null) {
                                hunter.sendMessage(ChatColor.AQUA + "The prey has not been in the nether yet!");
                                hunter.setCompassTarget(normalloc);
                            }else {
                                setLocation(hunter, netherloc);
                            }
                        }
                        if (hunter.getWorld().getEnvironment() == World.Environment.THE_END) {
                            if(endloc == null){
                                hunter.sendMessage(ChatColor.AQUA + "The prey has not been in the end yet!");
                                hunter.setCompassTarget(normalloc);
                            }else {
                                setLocation(hunter, endloc);
                            }


                        }
                    }
                    hunters.close();
                } else if (Objects.requireNonNull(s.getTeam("hunters")).hasPlayer(players[i])) {

                    File currentpreyfile = new File("plugins/manhunt/currentprey.txt");
                    Scanner preyscanner = new Scanner(currentpreyfile);

                    // Only the first line is read as the prey name; an empty file makes nextLine
                    // throw NoSuchElementException. An offline prey leaves the hunter's compass
                    // unchanged.
                    String preyname = preyscanner.nextLine();
                    Player prey = Bukkit.getPlayerExact(preyname);
                    preyscanner.close();
                    if (prey != null) {
                        // When hunter and prey are in different dimensions, the hunter is pointed
                        // at the prey's last location in the hunter's own dimension.
                        if (players[i].getWorld().getEnvironment() != prey.getWorld().getEnvironment()) {
                            if (players[i].getWorld().getEnvironment() == World.Environment.NORMAL) {
                                players[i].setCompassTarget(normalloc);
                            }
                            if (players[i].getWorld().getEnvironment() == World.Environment.NETHER) {
                                if (netherloc == null) {
                                    players[i].sendMessage(ChatColor.AQUA + "The prey has not been in the nether yet!");
                                    players[i].setCompassTarget(normalloc);
                                } else {
                                    // Scans every slot and replaces each item whose display name
                                    // equals the Prey Locator's with a fresh locator compass that
                                    // has its lodestone at netherloc. The template is rebuilt per
                                    // slot only for the name comparison, so any item with that
                                    // display name matches, whatever its material.
                                    for (int h = 0; players[i].getInventory().getSize() > h; h++) {
                                        /* check the item if the meta is the same with the compass, change the location to the new location! */
                                        ItemStack item = players[i].getInventory().getItem(h);
                                        if (item != null) {
                                            ItemMeta itemmeta = item.getItemMeta();

                                            ItemStack compass = new ItemStack(Material.COMPASS);
                                            ItemMeta compassmeta = compass.getItemMeta();
                                            compassmeta.setDisplayName(ChatColor.AQUA + "Prey Locator");
                                            List<String> compasslore = new ArrayList<>();
                                            compasslore.add(ChatColor.GOLD + "Locate your prey with this item!");
                                            compassmeta.setLore(compasslore);
                                            compassmeta.addEnchant(Enchantment.VANISHING_CURSE, 1, true);
                                            compassmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            compass.setItemMeta(compassmeta);

                                            if (compassmeta.getDisplayName().equals(itemmeta.getDisplayName())) {
                                                CompassMeta compassMeta = (CompassMeta) compass.getItemMeta();
                                                // With lodestone tracking off, the compass points at
                                                // the stored location without needing a lodestone
                                                // block there.
                                                compassMeta.setLodestoneTracked(false);
                                                compassMeta.setLodestone(netherloc);
                                                compass.setItemMeta(compassMeta);
                                                players[i].getInventory().setItem(h, compass);
                                            }

                                        }
                                    }
                                }

                            }
                            // Uses the same all-slot scan as the nether case, with endloc as the
                            // target.
                            if (players[i].getWorld().getEnvironment() == World.Environment.THE_END) {
                                /* check the item if the meta is the same with the compass, change the location to the new location! */

                                if(endloc == null){
                                    players[i].sendMessage(ChatColor.AQUA + "The prey has not been in the end yet!");
                                    players[i].setCompassTarget(normalloc);
                                }else {
                                    for (int h = 0; players[i].getInventory().getSize() > h; h++) {
                                        ItemStack item = players[i].getInventory().getItem(h);
                                        if (item != null) {

                                            ItemMeta itemmeta = item.getItemMeta();

                                            /* check the item if the meta is the same with the compass, change the location to the new location! */
                                            ItemStack compass = new ItemStack(Material.COMPASS);
                                            ItemMeta compassmeta = compass.getItemMeta();
                                            compassmeta.setDisplayName(ChatColor.AQUA + "Prey Locator");
                                            List<String> compasslore = new ArrayList<>();
                                            compasslore.add(ChatColor.GOLD + "Locate your prey with this item!");
                                            compassmeta.setLore(compasslore);
                                            compassmeta.addEnchant(Enchantment.VANISHING_CURSE, 1, true);
                                            compassmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                            compass.setItemMeta(compassmeta);

                                            if (compassmeta.getDisplayName().equals(itemmeta.getDisplayName())) {
                                                CompassMeta compassMeta = (CompassMeta) compass.getItemMeta();
                                                compassMeta.setLodestoneTracked(false);
                                                compassMeta.setLodestone(endloc);
                                                compass.setItemMeta(compassMeta);
                                                players[i].getInventory().setItem(h, compass);
                                            }

                                        }
                                    }
                                }
                            }
                        } else {
                            {
                                // In the same dimension in the overworld, the first pass only
                                // seeds normalloc from the prey's position and leaves the compass
                                // target unchanged. Later passes use normalloc, which the prey's
                                // own moves keep current.
                                if (players[i].getWorld().getEnvironment() == World.Environment.NORMAL) {
                                    if (normalloc == null) {
                                        normalloc = prey.getLocation();
                                    } else {
                                        players[i].setCompassTarget(normalloc);
                                    }
                                }


                                if (players[i].getWorld().getEnvironment() == World.Environment.NETHER) {

                                    if (netherloc == null) {
                                        players[i].sendMessage(ChatColor.AQUA + "The prey has not been in the nether yet!");
                                        players[i].setCompassTarget(normalloc);
                                    } else {
                                        // In a shared nether or end, only the compass held in the
                                        // main hand is updated, unlike the all-slot scan used
                                        // across dimensions.
                                        setLocation(players[i],netherloc);
                                    }

                                }

                                if (players[i].getWorld().getEnvironment() == World.Environment.THE_END) {
                                    if(endloc == null) {
                                        players[i].sendMessage(ChatColor.AQUA + "The prey has not been in the end yet!");
                                        players[i].setCompassTarget(normalloc);
                                    }else {
                                        setLocation(players[i],endloc);
                                    }



                                }
                            }


                        }
                    }


                }


            }

        }
    }
    /**
     * Turns the main-hand item into a lodestone compass pointing at loc, but only if it is a
     * compass of any kind. Any other held item, and any off-hand compass, is left unchanged.
     */
    private void setLocation(Player p ,Location loc){
        if (p.getInventory().getItemInMainHand().getType() == Material.COMPASS)
        {
            ItemStack compass = p.getInventory().getItemInMainHand();

            CompassMeta compassMeta = (CompassMeta) compass.getItemMeta();
            compassMeta.setLodestoneTracked(false);
            compassMeta.setLodestone(loc);
            compass.setItemMeta(compassMeta);
            p.getInventory().setItemInMainHand(compass);
        }
    }
}
