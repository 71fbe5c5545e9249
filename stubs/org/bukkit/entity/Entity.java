// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final EntityType type;
    private Location location;
    private double health;

    public Entity(EntityType type, Location location, double health) {
        this.type = type;
        this.location = location;
        this.health = health;
    }

    public EntityType getType() {
        return type;
    }

    public String getName() {
        return type.toString();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }
}
