// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

/**
 * One in-memory server that loads the plug-in through its plugin.yml and takes console lines from standard input
 * (see README). The Multiverse commands that the plug-in dispatches are acted on here too.
 */
public class Server {
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            print("[to CONSOLE] " + message);
        }
    };
    private Plugin plugin;
    private String pluginName;

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server();
        Bukkit.setServer(server);
        server.createWorld("world", World.Environment.NORMAL);
        new File("plugins").mkdir();
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.trim().isEmpty()) server.console(line);
            } catch (RuntimeException e) {
                print("Cannot do '" + line + "': " + e);
            }
        }
        server.disable();
    }

    private static void print(String text) {
        System.out.println(ChatColor.stripColor(text));
    }

    private static void report(String what, RuntimeException e) {
        print("Error " + what + ":");
        e.printStackTrace(System.out);
    }

    @SuppressWarnings("unchecked")
    private void enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new PluginCommand());
        }
        pluginName = description.get("name") + " v" + description.get("version");
        plugin = (Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        print("Enabling " + pluginName);
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            report("enabling " + pluginName, e);
        }
    }

    private void disable() {
        print("Disabling " + pluginName);
        try {
            plugin.onDisable();
        } catch (RuntimeException e) {
            report("disabling " + pluginName, e);
        }
        print("Server stopped");
    }

    private void console(String line) {
        String[] words = line.split(" ");
        if (words.length > 1 && words[1].startsWith("/")) {
            dispatchCommand(online(words[0]), line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (words[0]) {
            case "join":
                Player joined = players.computeIfAbsent(words[1], name -> new Player(name, worlds.get(0).getSpawnLocation()));
                joined.teleport(worlds.get(0).getSpawnLocation());
                online.put(joined.getName(), joined);
                print(joined.getName() + " joined the game");
                pluginManager.callEvent(new PlayerJoinEvent(joined));
                break;
            case "quit":
                online.remove(online(words[1]).getName());
                print(words[1] + " left the game");
                break;
            case "tab":
                String[] typed = line.substring(line.indexOf('/') + 1).split(" ", -1);
                List<String> completions = commands.get(typed[0]).tabComplete(online(words[1]), typed[0], Arrays.copyOfRange(typed, 1, typed.length));
                print("Completions: " + (completions == null ? "none" : String.join(" ", completions)));
                break;
            case "move":
                Player mover = online(words[1]);
                mover.teleport(new Location(world(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
                pluginManager.callEvent(new PlayerMoveEvent(mover));
                break;
            case "damage":
                damage(online(words[1]), Double.parseDouble(words[2]));
                break;
            case "dragon":
                damage(new EnderDragon(world(words[1]).getSpawnLocation()), Double.parseDouble(words[2]));
                break;
            case "respawn":
                Player respawned = online(words[1]);
                respawned.teleport(worlds.get(0).getSpawnLocation());
                respawned.setHealth(respawned.getMaxHealth());
                print(respawned.getName() + " respawned");
                pluginManager.callEvent(new PlayerRespawnEvent(respawned));
                break;
            case "show":
                Player shown = online(words[1]);
                Team team = scoreboardManager.getMainScoreboard().getEntryTeam(shown.getName());
                print(shown + ", team " + (team == null ? "none" : team.getName()) + shown.getInventory());
                break;
            default:
                dispatchCommand(console, line);
        }
    }

    private void damage(Entity entity, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(entity, amount);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) entity.setHealth(Math.max(0, entity.getHealth() - amount));
        print(entity.getName() + " in " + entity.getWorld().getName() + ": "
                + (event.isCancelled() ? "damage cancelled" : "health " + entity.getHealth()));
    }

    private Player online(String name) {
        Player player = online.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private World world(String name) {
        World world = getWorld(name);
        if (world == null) throw new IllegalArgumentException("there is no world " + name);
        return world;
    }

    private void createWorld(String name, World.Environment environment) {
        new File(name).mkdirs();
        worlds.add(new World(name, environment));
    }

    /** Runs a command that plugin.yml declares; prints any other line, and acts on the Multiverse ones. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command != null) {
            try {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            } catch (RuntimeException e) {
                report("running /" + line + " for " + sender.getName(), e);
                return false;
            }
        }
        // Unlike Bukkit, which reports a command that nothing registers as unknown and returns
        // false, this stub prints the line with its sender and returns true, acting only on mv
        // create, mvunload and mvtp below.
        print("[by " + sender.getName() + "] " + line);
        if (words[0].equals("mv") && words.length == 4 && words[1].equals("create") && getWorld(words[2]) == null) {
            World.Environment environment = words[3].equals("normal") ? World.Environment.NORMAL
                    : words[3].equals("nether") ? World.Environment.NETHER
                    : words[3].equals("end") ? World.Environment.THE_END : null;
            if (environment != null) createWorld(words[2], environment);
        } else if (words[0].equals("mvunload") && words.length == 2) {
            worlds.removeIf(world -> world.getName().equals(words[1]));
        } else if (words[0].equals("mvtp") && words.length == 3 && getPlayerExact(words[1]) != null && getWorld(words[2]) != null) {
            getPlayerExact(words[1]).teleport(getWorld(words[2]).getSpawnLocation());
        }
        return true;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    public OfflinePlayer[] getOfflinePlayers() {
        return players.values().toArray(new OfflinePlayer[0]);
    }

    public Player getPlayer(String name) {
        // Only a whole name, ignoring case, matches here, unlike Bukkit, whose getPlayer also
        // accepts the start of an online player's name.
        for (Player player : online.values()) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public Player getPlayerExact(String name) {
        return online.get(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) return world;
        }
        return null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
