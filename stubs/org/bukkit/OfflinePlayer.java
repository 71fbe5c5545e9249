// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
