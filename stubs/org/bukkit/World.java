// Stand-in for the Bukkit API and the Minecraft server, written for this project (see README); not part of the jar.
package org.bukkit;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;
    private final Location spawn;

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
        // Spawn is fixed here; Bukkit's differs by world.
        spawn = new Location(this, 0, 64, 0);
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Location getSpawnLocation() {
        return spawn;
    }
}
