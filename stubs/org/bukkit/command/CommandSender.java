// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);
}
