// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderDragon extends Entity {
    public EnderDragon(Location location) {
        super(EntityType.ENDER_DRAGON, location, 200);
    }
}
