// Stand-in for the Paper server API (org.bukkit.entity.Player): a player on the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private Location location;
    private boolean op;
    private final Set<String> permissions = new HashSet<>();

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public String getName() { return name; }

    //Offline-mode id, made from the name
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    public Location getLocation() { return location; }

    //Places the player without a teleport, as walking there would
    public void setLocation(Location location) { this.location = location; }

    /**
     * Always succeeds and prints; Paper's teleport sends nothing and can return false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        sendMessage("teleported to " + location);
        return true;
    }

    /**
     * Ignores place, volume and pitch; only the sound name is printed.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }

    public void setOp(boolean op) { this.op = op; }

    public void addPermission(String name) { permissions.add(name); }

    //No permission is declared in plugin.yml, so every node defaults to ops
    @Override
    public boolean hasPermission(String name) { return op || permissions.contains(name); }
}
