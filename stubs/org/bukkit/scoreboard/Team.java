// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

/** Keeps its members by player name, as a scoreboard does. */
public class Team {
    private final String name;
    private final Map<String, OfflinePlayer> players = new LinkedHashMap<>();
    private ChatColor color;
    private String prefix = "";

    Team(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setColor(ChatColor color) {
        this.color = color;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public boolean hasEntry(String entry) {
        return players.containsKey(entry);
    }

    public boolean hasPlayer(OfflinePlayer player) {
        return hasEntry(player.getName());
    }

    /**
     * Other teams keep the player; Bukkit takes an entry off its old team.
     */
    public void addPlayer(OfflinePlayer player) {
        players.put(player.getName(), player);
    }

    public boolean removePlayer(OfflinePlayer player) {
        return players.remove(player.getName()) != null;
    }

    public Set<OfflinePlayer> getPlayers() {
        return new HashSet<>(players.values());
    }
}
