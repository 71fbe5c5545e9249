/*
 * Supplies tab-completion suggestions for the manhunt command: the first argument gets a fixed
 * list of seven subcommand names, and every later argument is left to Bukkit.
 */
package com.JalneTro.TabCompleter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabCompleter_Manhunt implements TabCompleter{
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Only the first argument is completed, and the full list comes back unfiltered by what
        // the player has typed so far.
        if(args.length == 1) {
            List<String> ManhuntCommands = new ArrayList<>();
            ManhuntCommands.add("start");
            ManhuntCommands.add("hunter");
            ManhuntCommands.add("prey");
            ManhuntCommands.add("headstart");
            ManhuntCommands.add("forcestop");
            ManhuntCommands.add("back");
            ManhuntCommands.add("newworld");
            return ManhuntCommands;
        }
        // Returning null lets Bukkit apply its default completion instead.
        return null;
    }
}
