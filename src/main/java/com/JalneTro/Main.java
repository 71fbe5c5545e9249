/*
 * Sets up the plugin when it is enabled. It binds the manhunt command and its tab completer,
 * registers the four event listeners, keeps a static handle to itself, creates the plugins/manhunt
 * data files with defaults, and empties the hunters and prey teams on the main scoreboard. When
 * the plugin is disabled and a hunt is still running (the shared OnPlayerMove.isTracking flag), it
 * clears the flag. It then shows a stop title to everyone and sends online team members to the
 * first loaded world using console commands.
 */
package com.JalneTro;

import com.JalneTro.Commands.Manhunt;
import com.JalneTro.TabCompleter.TabCompleter_Manhunt;
import com.JalneTro.events.Deadevent;
import com.JalneTro.events.OnPlayerMove;
import com.JalneTro.events.OnPlayerRespawn;
import com.JalneTro.events.onjoin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Main extends JavaPlugin {
    protected static Main plugin;

    public static void setPlugin(Main in) {
        Main.plugin = in;
    }

    public static Main getPlugin() {
        return plugin;
    }

    public void onEnable() {
        // getCommand returns null when manhunt is not declared in the plugin descriptor, so the
        // command must be declared there.
        getCommand("manhunt").setExecutor(new Manhunt());
        getCommand("manhunt").setTabCompleter(new TabCompleter_Manhunt());
        getServer().getPluginManager().registerEvents(new OnPlayerMove(), this);
        getServer().getPluginManager().registerEvents(new Deadevent(), this);
        getServer().getPluginManager().registerEvents(new onjoin(), this);
        getServer().getPluginManager().registerEvents(new OnPlayerRespawn(), this);

        setPlugin(this);

        File headstart = new File("plugins/manhunt/headstartdelay.txt");
        File headstartdir = new File("plugins/manhunt/");
        File usemvfile = new File("plugins/manhunt/usemv.txt");
        // mkdir returns false when the directory already exists, and both branches then do the
        // same work. A default is written only into a newly created file, so existing values
        // survive restarts.
        if (headstartdir.mkdir()) {
            try {
                if (headstart.createNewFile()) {
                    FileWriter file = new FileWriter(headstart);
                    // The headstart delay defaults to 0 and usemv to true. Both files share one
                    // try, so an IOException on the first skips the second.
                    file.write("0");
                    file.close();
                }
            if (usemvfile.createNewFile()) {
                    FileWriter file = new FileWriter(usemvfile);
                    file.write("true");
                    file.close();
                }
            } catch (IOException ignored) {
            }
        } else {
            try {
                if (headstart.createNewFile()) {
                    FileWriter file = new FileWriter(headstart);
                    file.write("0");
                    file.close();
                }
                if (usemvfile.createNewFile()) {
                    FileWriter file = new FileWriter(usemvfile);
                    file.write("true");
                    file.close();
                }
            } catch (IOException ignored) {
            }

        }

        // The main scoreboard keeps team membership between restarts, so every player ever seen on
        // the server is removed from both teams. A team that does not exist is skipped.
        OfflinePlayer[] players = Bukkit.getServer().getOfflinePlayers();

        int playerscount = players.length;
        for(int i=0;playerscount>i;i++){
            ScoreboardManager manager = Bukkit.getScoreboardManager();
            Scoreboard s = manager.getMainScoreboard();
            if (s.getTeam("hunters") != null) {
                s.getTeam("hunters").removePlayer(players[i]);
            }
            if (s.getTeam("prey") != null) {
                s.getTeam("prey").removePlayer(players[i]);
            }
        }

        File prey = new File("plugins/manhunt/currentprey.txt");
        File manhuntdir = new File("plugins/manhunt/");
        File currenthuntersfile = new File("plugins/manhunt/currenthunters.txt");
        if (manhuntdir.mkdir()) {
            try {
                prey.createNewFile();
                currenthuntersfile.createNewFile();
            } catch (IOException ignored) {}
        }else {
            try {
                prey.createNewFile();
                currenthuntersfile.createNewFile();
            } catch (IOException ignored) {}
        }


    }

    public void onDisable() {
        if(OnPlayerMove.isTracking) {
            // Players are returned to the first world in the server's loaded-world list.
            String worldname = Bukkit.getServer().getWorlds().get(0).getName();
            OnPlayerMove.isTracking = false;
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title @a title {\"text\":\"The manhunt has been stopped!\",\"color\":\"dark_red\"}");
            Player[] players = new Player[Bukkit.getServer().getOnlinePlayers().size()];
            Bukkit.getServer().getOnlinePlayers().toArray(players);
            for (Player player : players) {
                ScoreboardManager manager = Bukkit.getScoreboardManager();
                Scoreboard s = manager.getMainScoreboard();
                // removePlayer returns true only if the player was on the team, so it both tests
                // and clears membership. Hunters are tried first and prey only otherwise, and
                // players on neither team are not moved.
                if (s.getTeam("hunters").removePlayer(player)) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " " + worldname);
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvconfirm");
                }else if (s.getTeam("prey").removePlayer(player)) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvtp " + player.getName() + " " + worldname);
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mvconfirm");
                }
            }
        }
    }
}
