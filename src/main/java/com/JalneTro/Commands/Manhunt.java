/*
 * Handles the manhunt command by choosing a mode from the first line of plugins/manhunt/usemv.txt
 * on each call, then branching on args[0] to subcommands. The subcommands assign players to the
 * "hunters" and "prey" scoreboard teams, store a headstart delay, start or stop a hunt, send
 * players back, or rebuild the manhunt worlds. State shared between calls lives in the main
 * scoreboard's two teams, the static OnPlayerMove.isTracking flag, the static fields below, and
 * text files under plugins/manhunt that hold the headstart, the current prey and the current
 * hunters. In "true" mode players are moved with dispatched mv console commands and the three
 * manhunt world folders can be deleted and recreated. In "false" mode players are teleported
 * directly, and a loaded world named manhunt is required. Players are assigned to teams before
 * start, because start refuses unless there is exactly one prey and at least one hunter.
 */
package com.JalneTro.Commands;

import com.JalneTro.events.OnPlayerMove;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Implements CommandExecutor so Bukkit calls onCommand for each use of the command this executor
 * is bound to. The scoreboard fields belong to the instance, while the remaining fields are static
 * and keep their values across calls.
 */
public class Manhunt implements CommandExecutor {
    /**
     * Fetched once when the executor is constructed. Every team lookup below goes through s, so
     * both teams live on the server's main scoreboard rather than on a private one.
     */
    ScoreboardManager manager = Bukkit.getScoreboardManager();
    Scoreboard s = manager.getMainScoreboard();
    /**
     * Holds the name of the first entry in the server's world list. In "true" mode it is refreshed
     * by forcestop, newworld and back before use. Because it is static, the last value stays
     * between calls.
     */
    private static String worldname;

    /**
     * Headstart in seconds. It is reloaded from headstartdelay.txt each time start runs, and falls
     * back to 0 when the file is missing or its first line is not an integer. It is multiplied by
     * 20 to get potion durations in ticks.
     */
    private static int time = 0;
    /**
     * Holds the first line of usemv.txt. It is assigned only when the file is found, so if the
     * file is removed later, the value read on an earlier call stays in effect.
     */
    private static String usemv;
    /**
     * Set to true in "false" mode once a world named manhunt (any case) is found. Nothing in this
     * class sets it back to false, so after the first successful scan it stays true.
     */
    private static boolean worldexist = false;


    /**
     * Bukkit treats a false return as a usage error and then shows the command's registered usage.
     * Handled errors here return true to avoid that, while argument errors return false.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        //if statements  to test the arguments used in the command
        if (!(sender instanceof Player)) {
            // Console and other non-player senders are turned away before anything else runs.
            // Every branch uses p for messages, and several branches also use it for the sender's
            // world and health.
            sender.sendMessage(ChatColor.RED + "You must be a player to perform this command!");
            return true;
        }
        Player p = (Player) sender;
        // Only the argument count is checked here. Subcommands that need a player name check for
        // exactly two arguments themselves, so "/manhunt hunter" gets past this check and is
        // rejected inside the hunter branch.
        if (args.length != 1 && args.length != 2) {
            p.sendMessage(ChatColor.RED + "Wrong usage of the command:");
            p.sendMessage(ChatColor.RED + "/manhunt start");
            p.sendMessage(ChatColor.RED + "/manhunt hunter [player]");
            p.sendMessage(ChatColor.RED + "/manhunt prey [player]");
            return false;
        }
        // if there are no hunters and prey teams in the scoreboard they will appear when executing the command.
        if (s.getTeam("hunters") == null) {
            // Creates each team only if it is missing, so repeated calls never register a
            // duplicate team name, which the scoreboard would reject.
            s.registerNewTeam("hunters").setColor(ChatColor.AQUA);
        }
        // if there are no hunters and prey teams in the scoreboard they will appear when executing the command.
        if (s.getTeam("prey") == null) {
            s.registerNewTeam("prey").setColor(ChatColor.LIGHT_PURPLE);
        }
//        sets the prefix and color of both teams.
        s.getTeam("hunters").setPrefix(ChatColor.AQUA + "[Hunter]");
        // Prefixes and colours are reapplied on every call. Any change made to these team settings
        // elsewhere is therefore overwritten the next time the command runs, whatever the
        // subcommand.
        s.getTeam("prey").setPrefix("[Prey]");
        s.getTeam("hunters").setColor(ChatColor.AQUA);
        s.getTeam("prey").setColor(ChatColor.LIGHT_PURPLE);

//        Creates an enchanted compass with lore
        ItemStack compass = new ItemStack(Material.COMPASS);
        // The compass is built on every call, but only the start branches hand it out, placing it
        // in each hunter's freshly cleared inventory.
        ItemMeta compassmeta = compass.getItemMeta();
        compassmeta.setDisplayName(ChatColor.AQUA + "Prey Locator");
        List<String> compasslore = new ArrayList<>();
        compasslore.add(ChatColor.GOLD + "Locate your prey with this item!");
        compassmeta.setLore(compasslore);
        // Curse of Vanishing makes the item disappear instead of dropping when its holder dies.
        // The third argument, true, lets the enchantment be added even where normal level limits
        // would refuse it.
        compassmeta.addEnchant(Enchantment.VANISHING_CURSE, 1, true);
        // Hides the enchantment line from the tooltip, so players see only the custom name and
        // lore.
        compassmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        compass.setItemMeta(compassmeta);

//        Looks into the manhunt/usemv.txt file to check what option is set. if the setting is set to true it will use multiverse reloading if its set to false it will use a regular reload setup.
        File usemvfile = new File("plugins/manhunt/usemv.txt");
        // The relative path is resolved against the server process's working directory. A missing
        // file is silently ignored, which leaves usemv at whatever an earlier call stored, or null
        // on the first call.
        try {
            Scanner usemvscanner = new Scanner(usemvfile);
            usemv = usemvscanner.nextLine();
            usemvscanner.close();
        } catch (FileNotFoundException fileNotFoundException) {
        }
        // There are three outcomes. The text "true" in any case selects the mv-command branch,
        // "false" selects the direct-teleport branch, and anything else or null falls through to
        // the final message and returns false.
        if (usemv != null && usemv.equalsIgnoreCase("true")) {


//        ============================= start command ===============================
            if (args[0].equalsIgnoreCase("start")) {
//        checks if the hunt is already started, checks if there are enough players and if there is a right setup between prey and hunters
                if (OnPlayerMove.isTracking) {
                    p.sendMessage(ChatColor.RED + "The manhunt is already started!");
                    return true;
                } else if (s.getTeam("prey").getPlayers().isEmpty()) {
                    p.sendMessage(ChatColor.RED + "You need to have a player assigned to the role of prey!");
                    return true;
                } else if (s.getTeam("prey").getPlayers().size() > 1) {
                    p.sendMessage(ChatColor.RED + "You can only assign 1 player to the role of prey!");
                    return true;
                } else if (s.getTeam("hunters").getPlayers().isEmpty()) {
                    p.sendMessage(ChatColor.RED + "You need to have a player assigned to the role hunter!");
                    return true;
                }
// scans the plugins/manhunt/headstartdelay.txt an reads time with the headstart.
                File timefile = new File("plugins/manhunt/headstartdelay.txt");
                // Only the first line is parsed. A missing file or text that is not a plain
                // integer, such as "abc" or " 30" with a leading space, gives a headstart of 0, so
                // the hunters can move at once.
                try {
                    Scanner timescanner = new Scanner(timefile);
                    time = Integer.parseInt(timescanner.nextLine());
                    timescanner.close();
                } catch (FileNotFoundException | NumberFormatException ignored) {
                    time = 0;
                }

//                here the title setup begins. As the manhunt is started it shows the title on there screen to show that the hunt is started.
                OnPlayerMove.isTracking = true;
                // The tracking flag set just above is a static field of OnPlayerMove, so the hunt
                // counts as running before any player is moved. The main title is dispatched as
                // the console, while the two subtitle lines below run as the sender, with that
                // player's own permissions.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title @a title {\"text\":\"The manhunt has started\",\"color\":\"aqua\"}");
                // With time 0 the subtitle says the hunters can hunt immediately. Otherwise the
                // number is inserted as it stands, so time 30 gives "The hunters can hunt in 30
                // seconds".
                if (time == 0) {
                    Bukkit.dispatchCommand(sender, "title @a subtitle {\"text\":\"The hunters can hunt immediately!\",\"color\":\"red\"}");
                } else {
                    Bukkit.dispatchCommand(sender, "title @a subtitle {\"text\":\"The hunters can hunt in " + time + " seconds\",\"color\":\"red\"}");
                }

                // The flag was set a few lines earlier on the same call, so this block always runs
                // once start passes its checks.
                if (OnPlayerMove.isTracking) {
//                    this line gets the spawn location of the main world.
                    Bukkit.getServer().getWorld("world").getSpawnLocation();
                    // currentprey.txt is rewritten with the prey's name, and currenthunters.txt is
                    // rebuilt one line per hunter. Both keep the state of the latest start on
                    // disk.
                    File currentpreyfile = new File("plugins/manhunt/currentprey.txt");
                    File currenthuntersfile = new File("plugins/manhunt/currenthunters.txt");

                    // Copies the online players into an array, so the loop below walks a fixed
                    // snapshot while it dispatches commands and teleports.
                    Player[] players = new Player[Bukkit.getServer().getOnlinePlayers().size()];
                    Bukkit.getServer().getOnlinePlayers().toArray(players);

                    // Empties the hunters file before the loop, so the appends below build a fresh
                    // list for this hunt rather than adding to the previous one.
                    try {
                        FileWriter currenthunters = new FileWriter(currenthuntersfile);
                        currenthunters.write("");
                        currenthunters.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Links the nether and end portals of the manhunt world to its two dimension
                    // worlds before any player is moved there. The console dispatches the
                    // commands, so they do not depend on the sender's permissions.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvnp link nether manhunt manhunt_nether");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvnp link end manhunt manhunt_the_end");
                    // Each online player is tested against both teams independently. Players on
                    // neither team are left where they are with their inventory untouched.
                    for (Player player : players) {

                        if (s.getTeam("prey").hasPlayer(player)) {

                            // The file write, teleport and reset all sit in one try block. If
                            // writing currentprey.txt throws, the teleport and reset are skipped
                            // for that player and the error is swallowed.
                            try {
                                FileWriter currentprey = new FileWriter(currentpreyfile);
                                currentprey.write(player.getName());
                                currentprey.close();

                                // The mv teleport is followed by mvconfirm, and then by a direct
                                // teleport to the manhunt world's spawn. The player therefore ends
                                // at that spawn point even if the dispatched commands place them
                                // elsewhere.
                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " manhunt");
                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvconfirm");
                                player.teleport(Bukkit.getWorld("manhunt").getSpawnLocation());

                                player.setHealth(p.getMaxHealth());
                                player.setFoodLevel(20);
                                player.setFireTicks(0);
                                player.getInventory().clear();
                                // Removes each active effect by its type, so the prey starts with
                                // no leftover buffs or debuffs. The prey is given no headstart
                                // effects, which is what gives them their lead.
                                for (PotionEffect effect : player.getActivePotionEffects()) {
                                    player.removePotionEffect(effect.getType());
                                }

                            } catch (
                                    IOException ignored) {
                            }
                        }
                        if (s.getTeam("hunters").hasPlayer(player)) {
                            // Appends the name plus a newline. With hunters A and B, the file ends
                            // up as "A\nB\n", one name per line in the order the loop meets them.
                            appendStrToFile(currenthuntersfile, player.getName() + "\n");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " manhunt");
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvconfirm");
                            player.teleport(Bukkit.getWorld("manhunt").getSpawnLocation());

                            player.setHealth(p.getMaxHealth());
                            player.setFoodLevel(20);
                            player.setFireTicks(0);
                            player.getInventory().clear();
                            // The inventory was cleared just before, so the compass is the only
                            // item a hunter starts with.
                            player.getInventory().addItem(compass);

                            for (PotionEffect effect : player.getActivePotionEffects()) {
                                player.removePotionEffect(effect.getType());
                            }

                            // Effects are applied only when there is a headstart. The duration is
                            // in ticks at 20 per second, so time 30 gives 600 ticks. The last two
                            // arguments make the effects ambient and hide their particles. The
                            // amplifier values are passed exactly as written.
                            if (time != 0) {
                                player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, time * 20, 10000, true, false));
                                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, time * 20, -10000, true, false));
                                player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, time * 20, 10000, true, false));
                            }
                        }

                    }
                }

            }
//===============================hunter command ============================================
            if (args[0].equalsIgnoreCase("hunter")) {

                // The hunt state is not checked here, so a player can be moved between teams while
                // a hunt is running.
                if (args.length != 2) {
                    p.sendMessage(ChatColor.RED + "Wrong usage of the command: /manhunt hunter [player]");
                    return false;
                }
                // Only online players can be resolved. An offline or unknown name returns null and
                // is reported to the sender.
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    p.sendMessage(ChatColor.RED + "The player you have specified to become a hunter does not exist or is not online!");
                    return true;
                }

                // Removes the target from prey first, so the sender is told the role changed. The
                // target then ends up on the hunters team only.
                if (s.getTeam("prey").hasPlayer(target)) {
                    s.getTeam("prey").removePlayer(target);
                    p.sendMessage(ChatColor.AQUA + "The player that you specified was a prey but has turned into a hunter!");
                }
                s.getTeam("hunters").addPlayer(target);
                target.sendMessage(ChatColor.AQUA + "You have joined the hunters!");
                // The display name gets the coloured tag, followed by a reset to white so text
                // after the name is not tinted.
                target.setDisplayName(ChatColor.AQUA + "[Hunter] " + target.getName() + ChatColor.WHITE);
                p.sendMessage(ChatColor.LIGHT_PURPLE + "You turned " + target.getName() + " into a hunter!");
            }
//==========================================prey command ====================================
            if (args[0].equalsIgnoreCase("prey")) {
                if (args.length != 2) {
                    p.sendMessage(ChatColor.RED + "Wrong usage of the command: /manhunt prey [player]");
                    return false;
                }
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    p.sendMessage(ChatColor.RED + "The player you have specified to become a prey does not exist or is not online!");
                    return true;
                }

                // In this branch the display name is updated only when the target was a hunter. A
                // player who was on neither team keeps their current display name.
                if (s.getTeam("hunters").hasPlayer(target)) {
                    s.getTeam("hunters").removePlayer(target);
                    p.sendMessage(ChatColor.LIGHT_PURPLE + "The player that you specified was a hunter but has turned into a prey!");
                    target.setDisplayName(ChatColor.LIGHT_PURPLE + "[Prey] " + target.getName() + ChatColor.WHITE);
                }
                s.getTeam("prey").addPlayer(target);
                // Clears the new prey's inventory as soon as they are assigned, whether or not a
                // hunt is running.
                target.getInventory().clear();
                target.sendMessage(ChatColor.LIGHT_PURPLE + "You became a prey of the hunters!");
                p.sendMessage(ChatColor.LIGHT_PURPLE + "You turned " + target.getName() + " into a pray!");
            }

//==========================================headstart command ====================================
            if (args[0].equalsIgnoreCase("headstart")) {
                // Parsing and converting back to text normalises the value, so "007" is stored as
                // "7". The confirmation still echoes args[1] as typed. A non-numeric value or a
                // write error does nothing and sends no message. The stored value is read at the
                // next start.
                try {
                    String timewrite = String.valueOf(Integer.parseInt(args[1]));
                    File headstart = new File("plugins/manhunt/headstartdelay.txt");
                    FileWriter file = new FileWriter(headstart);
                    file.write(timewrite);
                    file.close();
                    p.sendMessage(ChatColor.GREEN + "You turned the headstart into " + args[1] + " seconds");
                } catch (NumberFormatException | IOException ignored) {
                }
            }
//        =========================Forcestop command=================================
            if (args[0].equalsIgnoreCase("forcestop")) {
                // Uses the first entry of the server's world list as the place to send players
                // back to when the hunt is stopped.
                worldname = Bukkit.getServer().getWorlds().get(0).getName();
                // Clears the shared tracking flag before anyone is moved, so the hunt counts as
                // over from this point.
                OnPlayerMove.isTracking = false;
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title @a title {\"text\":\"The manhunt has been stopped!\",\"color\":\"dark_red\"}");

                Player[] players = new Player[Bukkit.getServer().getOnlinePlayers().size()];
                Bukkit.getServer().getOnlinePlayers().toArray(players);

                for (Player player : players) {

                    // removePlayer returns true only when the player was on that team. The call
                    // therefore both empties the team and decides who is teleported. Online
                    // members of either team are removed, while offline members stay listed.
                    if (s.getTeam("hunters").removePlayer(player)) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " " + worldname);
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvconfirm");
                    } else if (s.getTeam("prey").removePlayer(player)) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " " + worldname);
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvconfirm");
                    }

                }
            }
//        ==============================newworld command =====================================
            if (args[0].equalsIgnoreCase("newworld")) {
                // newworld rebuilds the three manhunt worlds. The branch below runs only when the
                // sender counts as being in the main world; otherwise they are told to use back
                // first.
                worldname = Bukkit.getServer().getWorlds().get(0).getName();

                if (p.getWorld().getName() == worldname) {
                    // The titles warn every player before the pause and the heavy world work that
                    // follows.
                    Bukkit.dispatchCommand(sender, "title @a title {\"text\":\"The realm manhunt gets reloaded\",\"color\":\"red\"}");
                    Bukkit.dispatchCommand(sender, "title @a subtitle {\"text\":\"So lag is incoming\",\"color\":\"red\"}");
                    try {
                        // Each two-second sleep pauses the thread running the command, which
                        // spaces out the unload, delete and create steps.
                        Thread.currentThread().sleep(2000);
                    } catch (java.lang.InterruptedException ie) {
                    }
                    // The three worlds are unloaded before their folders are deleted, so the
                    // server no longer holds them when their files are removed.
                    Bukkit.dispatchCommand(sender, "mvunload manhunt");
                    Bukkit.dispatchCommand(sender, "mvunload manhunt_nether");
                    Bukkit.dispatchCommand(sender, "mvunload manhunt_the_end");


                    // These relative paths name the world folders in the server's working
                    // directory. They match the world names used in the unload and create
                    // commands.
                    Path worldp = Paths.get("manhunt");
                    Path netherp = Paths.get("manhunt_nether");
                    Path endp = Paths.get("manhunt_the_end");
                    try {
                        Thread.currentThread().sleep(2000);
                    } catch (java.lang.InterruptedException ie) {
                    }
                    try {
                        // All three deletions share one try block. If the first one throws, for
                        // example because the manhunt folder does not exist, the nether and end
                        // folders are left in place and the error is only printed.
                        deleteDirectoryRecursion(worldp);
                        deleteDirectoryRecursion(netherp);
                        deleteDirectoryRecursion(endp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        Thread.currentThread().sleep(2000);
                    } catch (java.lang.InterruptedException ie) {
                    }
                    // Recreates the worlds under the same names with normal, nether and end
                    // environments. The portal links are set up again at the next start.
                    Bukkit.dispatchCommand(sender, "mv create manhunt normal");
                    Bukkit.dispatchCommand(sender, "mv create manhunt_nether nether");
                    Bukkit.dispatchCommand(sender, "mv create manhunt_the_end end");

                } else {
                    // The sender's world is checked before anything is unloaded, so nothing is
                    // deleted for a player outside the main world.
                    p.sendMessage("You are not in the main world go here with the command /manhunt back!");
                    return false;
                }
            }

//        ============================Back command ===============================

            if (args[0].equalsIgnoreCase("back")) {
                // back is refused while a hunt runs, so forcestop is the only way out of an active
                // hunt.
                if (OnPlayerMove.isTracking) {
                    p.sendMessage(ChatColor.RED + "The hunt is not finished if you want to forcestop the hunt use the command /manhunt forcestop");
                    return false;
                }
                Player[] players = new Player[Bukkit.getServer().getOnlinePlayers().size()];
                Bukkit.getServer().getOnlinePlayers().toArray(players);
                // Team members are sent to the first world in the list. Unlike forcestop, back
                // uses hasPlayer, so team membership is kept for another round.
                worldname = Bukkit.getServer().getWorlds().get(0).getName();
                for (Player player : players) {
                    if (s.getTeam("prey").hasPlayer(player)) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " " + worldname);
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvconfirm");
                    }
                    if (s.getTeam("hunters").hasPlayer(player)) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " " + worldname);
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvconfirm");
                    }
                }
            }
        } else if (usemv != null && usemv.equalsIgnoreCase("false")) {
            // Scans the loaded worlds for one named manhunt, compared case-insensitively. Once
            // found, the static worldexist flag keeps this branch enabled on later calls.
            List<World> worlds = Bukkit.getWorlds();

            for (World world : worlds) {
                if (world.getName().equalsIgnoreCase("manhunt")) {
                    worldexist = true;
                }
            }

            // Without a manhunt world, every subcommand in this mode gets only the error message
            // below.
            if (worldexist) {
                if (args[0].equalsIgnoreCase("start")) {
                    //        checks if the hunt is already started, checks if there are enough players and if there is a right setup between prey and hunters
                    if (OnPlayerMove.isTracking) {
                        // The checks match the "true" mode start, in the same order. Only the
                        // first failing check is reported.
                        p.sendMessage(ChatColor.RED + "The manhunt is already started!");
                        return true;
                    } else if (s.getTeam("prey").getPlayers().isEmpty()) {
                        p.sendMessage(ChatColor.RED + "You need to have a player assigned to the role of prey!");
                        return true;
                    } else if (s.getTeam("prey").getPlayers().size() > 1) {
                        p.sendMessage(ChatColor.RED + "You can only assign 1 player to the role of prey!");
                        return true;
                    } else if (s.getTeam("hunters").getPlayers().isEmpty()) {
                        p.sendMessage(ChatColor.RED + "You need to have a player assigned to the role hunter!");
                        return true;
                    }
                    // scans the plugins/manhunt/headstartdelay.txt an reads time with the headstart.
                    File timefile = new File("plugins/manhunt/headstartdelay.txt");
                    // A missing file or a first line that is not an integer resets the headstart
                    // to 0.
                    try {
                        Scanner timescanner = new Scanner(timefile);
                        time = Integer.parseInt(timescanner.nextLine());
                        timescanner.close();
                    } catch (FileNotFoundException | NumberFormatException ignored) {
                        time = 0;
                    }

//                here the title setup begins. As the manhunt is started it shows the title on there screen to show that the hunt is started.
                    OnPlayerMove.isTracking = true;
                    // The flag has just been set true. As in the other branch, the main title runs
                    // as the console and the subtitles run as the sender.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title @a title {\"text\":\"The manhunt has started\",\"color\":\"aqua\"}");
                    if (time == 0) {
                        Bukkit.dispatchCommand(sender, "title @a subtitle {\"text\":\"The hunters can hunt immediately!\",\"color\":\"red\"}");
                    } else {
                        Bukkit.dispatchCommand(sender, "title @a subtitle {\"text\":\"The hunters can hunt in " + time + " seconds\",\"color\":\"red\"}");
                    }

                    if (OnPlayerMove.isTracking) {
                        // The same files are used as in "true" mode: the prey file is overwritten
                        // with one name, and the hunters file is emptied and then appended to.
                        File currentpreyfile = new File("plugins/manhunt/currentprey.txt");
                        File currenthuntersfile = new File("plugins/manhunt/currenthunters.txt");

                        Player[] players = new Player[Bukkit.getServer().getOnlinePlayers().size()];
                        Bukkit.getServer().getOnlinePlayers().toArray(players);

                        try {
                            FileWriter currenthunters = new FileWriter(currenthuntersfile);
                            currenthunters.write("");
                            currenthunters.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The portal link commands are still dispatched through the console in
                        // this mode, before any player is moved.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvnp link nether manhunt manhunt_nether");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvnp link end manhunt manhunt_the_end");
                        for (Player player : players) {

                            if (s.getTeam("prey").hasPlayer(player)) {

                                try {
                                    FileWriter currentprey = new FileWriter(currentpreyfile);
                                    currentprey.write(player.getName());
                                    currentprey.close();

                                    // In this mode players are teleported straight to the manhunt
                                    // world's spawn, with no mv teleport or confirm step first.
                                    player.teleport(Bukkit.getWorld("manhunt").getSpawnLocation());

                                    player.setHealth(p.getMaxHealth());
                                    player.setFoodLevel(20);
                                    player.setFireTicks(0);
                                    player.getInventory().clear();
                                    for (PotionEffect effect : player.getActivePotionEffects()) {
                                        player.removePotionEffect(effect.getType());
                                    }

                                } catch (
                                        IOException ignored) {
                                }
                            }
                            // Hunters get their name appended to the file, a teleport, a full
                            // reset, the compass, and the headstart effects when time is not 0, as
                            // in the other branch.
                            if (s.getTeam("hunters").hasPlayer(player)) {
                                appendStrToFile(currenthuntersfile, player.getName() + "\n");
                                player.teleport(Bukkit.getWorld("manhunt").getSpawnLocation());

                                player.setHealth(p.getMaxHealth());
                                player.setFoodLevel(20);
                                player.setFireTicks(0);
                                player.getInventory().clear();
                                player.getInventory().addItem(compass);

                                for (PotionEffect effect : player.getActivePotionEffects()) {
                                    player.removePotionEffect(effect.getType());
                                }

                                // Duration is time * 20 ticks. For example, a 10-second headstart
                                // holds the hunters for 200 ticks while the prey moves freely.
                                if (time != 0) {
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, time * 20, 10000, true, false));
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, time * 20, -10000, true, false));
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, time * 20, 10000, true, false));
                                }
                            }
                        }
                    }
                }
                //===============================hunter command ============================================
                if (args[0].equalsIgnoreCase("hunter")) {

                    // Hunter assignment here is identical to the "true" mode branch. It needs
                    // exactly two arguments and an online target.
                    if (args.length != 2) {
                        p.sendMessage(ChatColor.RED + "Wrong usage of the command: /manhunt hunter [player]");
                        return false;
                    }
                    Player target = Bukkit.getPlayer(args[1]);
                    if (target == null) {
                        p.sendMessage(ChatColor.RED + "The player you have specified to become a hunter does not exist or is not online!");
                        return true;
                    }

                    if (s.getTeam("prey").hasPlayer(target)) {
                        s.getTeam("prey").removePlayer(target);
                        p.sendMessage(ChatColor.AQUA + "The player that you specified was a prey but has turned into a hunter!");
                    }
                    s.getTeam("hunters").addPlayer(target);
                    target.sendMessage(ChatColor.AQUA + "You have joined the hunters!");
                    target.setDisplayName(ChatColor.AQUA + "[Hunter] " + target.getName() + ChatColor.WHITE);
                    p.sendMessage(ChatColor.LIGHT_PURPLE + "You turned " + target.getName() + " into a hunter!");
                }
                //==========================================prey command ====================================
                if (args[0].equalsIgnoreCase("prey")) {
                    // Prey assignment matches the other branch, including clearing the target's
                    // inventory and changing the display name only when the target was a hunter.
                    if (args.length != 2) {
                        p.sendMessage(ChatColor.RED + "Wrong usage of the command: /manhunt prey [player]");
                        return false;
                    }
                    Player target = Bukkit.getPlayer(args[1]);
                    if (target == null) {
                        p.sendMessage(ChatColor.RED + "The player you have specified to become a prey does not exist or is not online!");
                        return true;
                    }

                    if (s.getTeam("hunters").hasPlayer(target)) {
                        s.getTeam("hunters").removePlayer(target);
                        p.sendMessage(ChatColor.LIGHT_PURPLE + "The player that you specified was a hunter but has turned into a prey!");
                        target.setDisplayName(ChatColor.LIGHT_PURPLE + "[Prey] " + target.getName() + ChatColor.WHITE);
                    }
                    s.getTeam("prey").addPlayer(target);
                    target.getInventory().clear();
                    target.sendMessage(ChatColor.LIGHT_PURPLE + "You became a prey of the hunters!");
                    p.sendMessage(ChatColor.LIGHT_PURPLE + "You turned " + target.getName() + " into a pray!");
                }

                //==========================================headstart command ====================================
                if (args[0].equalsIgnoreCase("headstart")) {
                    // The headstart is stored the same way as in the other mode. Invalid numbers
                    // and write errors are silently ignored.
                    try {
                        String timewrite = String.valueOf(Integer.parseInt(args[1]));
                        File headstart = new File("plugins/manhunt/headstartdelay.txt");
                        FileWriter file = new FileWriter(headstart);
                        file.write(timewrite);
                        file.close();
                        p.sendMessage(ChatColor.GREEN + "You turned the headstart into " + args[1] + " seconds");
                    } catch (NumberFormatException | IOException ignored) {
                    }
                }
                //        =========================Forcestop command=================================
                if (args[0].equalsIgnoreCase("forcestop")) {
                    // Stops the hunt by clearing the shared flag, then shows the stopped title to
                    // everyone.
                    OnPlayerMove.isTracking = false;
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title @a title {\"text\":\"The manhunt has been stopped!\",\"color\":\"dark_red\"}");

                    Player[] players = new Player[Bukkit.getServer().getOnlinePlayers().size()];
                    Bukkit.getServer().getOnlinePlayers().toArray(players);

                    for (Player player : players) {

                        // Each online team member is removed from their team, since removePlayer
                        // returns true only for members. They are then teleported to the manhunt
                        // world's spawn, which in this mode is where players are kept.
                        if (s.getTeam("hunters").removePlayer(player)) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " manhunt");
                            player.teleport(Bukkit.getWorld("manhunt").getSpawnLocation());
                        } else if (s.getTeam("prey").removePlayer(player)) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " manhunt");
                            player.teleport(Bukkit.getWorld("manhunt").getSpawnLocation());
                        }

                    }
                }
                //        ==============================newworld command =====================================
                if (args[0].equalsIgnoreCase("newworld")) {
                    // newworld needs the unload and create commands, so in this mode it only sends
                    // this message.
                    p.sendMessage(ChatColor.RED + "You turned usemv.txt to false so this command is unavailable!");
                }

                //        ============================Back command ===============================

                if (args[0].equalsIgnoreCase("back")) {
                    // back is refused during a hunt. Once the hunt is over it removes online
                    // members from their teams and returns them to the manhunt spawn, as forcestop
                    // does in this mode.
                    if (OnPlayerMove.isTracking) {
                        p.sendMessage(ChatColor.RED + "The hunt is not finished if you want to forcestop the hunt use the command /manhunt forcestop");
                        return false;
                    }
                    OnPlayerMove.isTracking = false;
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title @a title {\"text\":\"The manhunt has been stopped!\",\"color\":\"dark_red\"}");

                    Player[] players = new Player[Bukkit.getServer().getOnlinePlayers().size()];
                    Bukkit.getServer().getOnlinePlayers().toArray(players);

                    for (Player player : players) {

                        // The else-if means prey membership is checked only for players who were
                        // not hunters. A player can belong to only one of the two teams at a time.
                        if (s.getTeam("hunters").removePlayer(player)) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " manhunt");
                            player.teleport(Bukkit.getWorld("manhunt").getSpawnLocation());
                        } else if (s.getTeam("prey").removePlayer(player)) {
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " manhunt");
                            player.teleport(Bukkit.getWorld("manhunt").getSpawnLocation());
                        }

                    }


                }
            } else {
                // The message refers to the server's level-name setting because in this mode the
                // manhunt world has to be loaded already; no world is created here.
                p.sendMessage(ChatColor.RED + "The world manhunt does not exist are you sure you changed the level-name to manhunt in server.properties!");
            }
        } else {
            // Reached when usemv.txt is missing, its first line is empty text, or it holds
            // anything other than true or false.
            p.sendMessage(ChatColor.RED + "In the usemv.txt file is nothing specified please open this file and type true or false if you want to use multiverse world reload!");
            return false;
        }

        // Every subcommand that finishes without an early return ends here, as does an unknown
        // first argument. Bukkit treats this false as a usage error.
        return false;
    }

    /**
     * Opens the file in append mode, creating it if it is missing, and adds str at the end. An
     * IOException is printed to standard output and not rethrown, so the caller carries on either
     * way.
     */
    public static void appendStrToFile(File fileName, String str)
    {
        try {

            BufferedWriter out = new BufferedWriter(new FileWriter(fileName, true));
            out.write(str);
            out.close();
        }

        catch (IOException e) {
            System.out.println("exception occoured " + e);
        }
    }


        /**
         * Deletes a file or directory tree depth-first, because Files.delete fails on a directory
         * that still has entries. Any failure, including a path that does not exist, propagates as
         * an IOException to the caller.
         */
        void deleteDirectoryRecursion(Path path) throws IOException {
            // NOFOLLOW_LINKS means a symbolic link to a directory is not descended into. The link
            // itself is deleted by the Files.delete call below.
            if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)) {
                // The directory stream is closed by try-with-resources before the directory itself
                // is deleted, so no open handle remains on it.
                try (DirectoryStream<Path> entries = Files.newDirectoryStream(path)) {
                    for (Path entry : entries) {
                        deleteDirectoryRecursion(entry);
                    }
                }
            }
            // Runs for plain files as soon as they are reached, and for directories only after all
            // their entries have been removed.
            Files.delete(path);



    }


}
