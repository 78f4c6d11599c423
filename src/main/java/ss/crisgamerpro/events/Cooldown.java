/*
 * Tells how many seconds of a player's /spawn cooldown remain by adding the configured length to
 * the stored time of the last use and comparing that with the clock, reading the configuration
 * afresh on each call.
 */
package ss.crisgamerpro.events;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ss.crisgamerpro.SimpleSpawn;

/**
 * Cooldown of /spawn, per player
 * -----------------------
 * MainCommand stores the time of each use in Players.<uuid>.cooldown,
 * and Config.cooldown holds how many seconds it lasts
 */
public class Cooldown {

    private SimpleSpawn plugin;

    public Cooldown(SimpleSpawn plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns "-1" while no cooldown runs for the player,
     * otherwise the whole seconds left, rounded up
     */
    public String getCooldown(Player player) {
        FileConfiguration config = plugin.getConfig();
        String pathtime = "Players." + player.getUniqueId() + ".cooldown";

        //The player never used the command
        if (!config.contains(pathtime)) {
            return "-1";
        }

        //Milliseconds left until the cooldown ends
        long left = config.getLong(pathtime) + config.getLong("Config.cooldown") * 1000 - System.currentTimeMillis();
        // Covers a cooldown of 0 as well as one that is already over.
        if (left <= 0) {
            return "-1";
        }
        // Integer ceiling: 6500 ms left gives (6500 + 999) / 1000 = 7, and exactly 1000 ms gives
        // 1.
        return String.valueOf((left + 999) / 1000);
    }
}
