// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Location;

public class CompassMeta extends ItemMeta {
    private Location lodestone;
    private boolean lodestoneTracked;

    public void setLodestone(Location lodestone) {
        this.lodestone = lodestone;
    }

    public void setLodestoneTracked(boolean tracked) {
        lodestoneTracked = tracked;
    }

    @Override
    public boolean equals(Object o) {
        // Ignores lodestoneTracked, which Bukkit's compass meta compares.
        return super.equals(o) && Objects.equals(lodestone, ((CompassMeta) o).lodestone);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(lodestone);
    }

    @Override
    public String toString() {
        return super.toString() + ", lodestone " + lodestone + ", lodestone tracked " + lodestoneTracked;
    }
}
