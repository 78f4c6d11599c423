// Stand-in for the Paper server API (org.bukkit.Bukkit): hands on the running stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    /**
     * Each new Server replaces this, unlike Bukkit.
     */
    static Server server;

    private Bukkit() {}

    public static Server getServer() { return server; }
    public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
}
