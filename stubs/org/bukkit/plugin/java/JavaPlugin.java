// Stand-in for the Paper server API (org.bukkit.plugin.java.JavaPlugin): the base of a plug-in on the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    //Ready before the subclass's own fields, which may read them
    private final Server server = Bukkit.getServer();
    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private final File dataFolder = new File(server.getWorldContainer(), "plugins/" + description.getName());
    private FileConfiguration config;

    public void onEnable() {}
    public void onDisable() {}

    public PluginDescriptionFile getDescription() { return description; }
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    public PluginCommand getCommand(String name) { return server.getCommand(name); }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    //Reads the file into a new configuration, with the bundled config.yml as its defaults
    public void reloadConfig() {
        config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException ex) {
            // Prints through the server, where Bukkit logs at level SEVERE through the plugin's
            // logger.
            server.print("Could not save config.yml: " + ex);
        }
    }
}
