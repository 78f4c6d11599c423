/*
 * Moves each joining player to the spawn stored under Config.spawn, reading the configuration at
 * every join so a spawn set meanwhile counts at once, and returns quietly when no spawn x is
 * stored.
 */
package ss.crisgamerpro.events;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ss.crisgamerpro.SimpleSpawn;

/**
 * Listener for the players that join
 * -----------------------
 * Sends the player to the spawn, when one is set and its world is loaded
 */
public class Join implements Listener {

    private SimpleSpawn plugin;

    public Join(SimpleSpawn plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        FileConfiguration config = plugin.getConfig();

        //Without a spawn set, the player stays where he joined
        if (!config.contains("Config.spawn.x")) {
            return;
        }
        World world = plugin.getServer().getWorld(config.getString("Config.spawn.world"));
        // getWorld gives null for a world that is not loaded, as when the stored name matches
        // none; only x was checked above, so a missing y, z, yaw or pitch reads as getDouble's
        // default.
        if (world == null) {
            return;
        }

        //Teleports the player to the stored spawn
        event.getPlayer().teleport(new Location(world, config.getDouble("Config.spawn.x"), config.getDouble("Config.spawn.y"), config.getDouble("Config.spawn.z"),
                (float) config.getDouble("Config.spawn.yaw"), (float) config.getDouble("Config.spawn.pitch")));
    }
}
