// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps a player's state in plain fields for toString; messages print to standard output without
 * color codes, and getMaxHealth always gives 20, where Bukkit reads the max-health attribute.
 */
public class Player extends Entity implements OfflinePlayer, CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> effects = new ArrayList<>();
    private String displayName;
    private int foodLevel = 20;
    private int fireTicks;
    private Location compassTarget;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location, 20);
        this.name = name;
        displayName = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCompassTarget(Location compassTarget) {
        this.compassTarget = compassTarget;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public double getMaxHealth() {
        return 20;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        removePotionEffect(effect.getType());
        return effects.add(effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.removeIf(effect -> effect.getType() == type);
    }

    @Override
    public String toString() {
        return name + " at " + getLocation() + ", health " + getHealth() + "/" + getMaxHealth() + ", food " + foodLevel
                + ", fire " + fireTicks + ", display name " + ChatColor.stripColor(displayName)
                + ", compass target " + compassTarget + ", effects " + effects;
    }
}
