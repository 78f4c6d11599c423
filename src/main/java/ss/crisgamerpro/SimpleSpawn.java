package ss.crisgamerpro;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ss.crisgamerpro.commands.MainCommand;
import ss.crisgamerpro.events.Join;

/**
 * Class that extends the JavaPlugin
 * -----------------------
 * Used for the initialization of the
 * different things needed in the plugin
 */

public class SimpleSpawn extends JavaPlugin {

    //These variables save the path of the config
    //And the prefix that's being used currently (mainly in the plugin commands)
    public String pathConfig;
    /**
     * Used only for console messages, where the & codes are translated at each send. Chat messages
     * in MainCommand use Config.prefix from the config instead.
     */
    public static String prefix = "&1&l[&3&lSimple&b&lSpawn&1&l]";

    //The current version of the plugin
    private String version = this.getDescription().getVersion();
    //The latest version of the plugin, currently empty, will update when the functions are used
    public String latestversion;

    /**
     * Method used in the initialization of the plugin
     * -----------------------
     * Used for the startup and onEnable of the plugin
     */
    @Override
    public void onEnable() {

        //The plugin starts different methods: commands, events, config and the update check
        registerCommands();
        registerEvents();
        // Must run before updateChecker, which reads Config.check-for-updates from the config this
        // step writes out on first start.
        registerConfig();
        updateChecker();

        //A console sender to notify the person
        //That the plugin has been enabled
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &fWas Enabled with version: " + version));
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &cOld message kept as an advise: If you updated the plugin recently, please delete your config.yml to avoid possible errors."));
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &fThank you :)"));
    }

    /**
     * Method used in the disable of the plugin
     * -----------------------
     * Used for the ending or disable of the plugin
     */
    @Override
    public void onDisable() {
        //A console sender to notify the person
        //That the plugin has been disabled
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &fWas Disabled with version: " + version));
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &fGoodbye! :)"));
    }

    /* Some of the different getters with different purposes
    *
    * getVersion -> returns the current version of the plugin
    * getLatestVersion -> returns the latest version available in spigot
    *  */
    public String getVersion() { return version; }
    /**
     * This stays null until updateChecker reads a reply line. It also stays null when the check is
     * turned off or fails.
     */
    public String getLatestVersion() { return latestversion; }

    /* Method used for the creation and management of the activation
    * of the different ulitlities of the plugin.
    *
    * registerCommands -> loads all the commands or the executors
    * needed for the subcommands and commands
    * registerEvents -> loads certain listeners needed for specific actions
    * registerConfig -> loads the information of the config
    * */
    public void registerCommands() { getCommand("spawn").setExecutor(new MainCommand(this)); }
    public void registerEvents() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new Join(this), this);
    }
    public void registerConfig() {
        // pathConfig is set whether or not the file exists yet.
        File config = new File(this.getDataFolder(), "config.yml");
        pathConfig = config.getPath();
        // Defaults are copied and saved only when the file is absent, so an existing file is never
        // rewritten here, even if it lacks keys that newer defaults add.
        if (!config.exists())
        {
            this.getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

    /**
     * Method used for checking if the plugin has any pending updates
     * -----------------------
     * Checks for the latest available version in Spigot, if the version
     * changes, the console sends a message to notify the changes
     */
    public void updateChecker() {

        //Examines if the config has check-for-updates as 'false'
        if(this.getConfig().getBoolean("Config.check-for-updates") == false) {
            // When the check is turned off, no network call is made and latestversion keeps its
            // null value.
            return;
        }

        //A try and catch method
        try {

            //Establishes a connection to spigot (or the address in simplespawn.update-url) and waits for a response
            HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("simplespawn.update-url", "https://api.spigotmc.org/legacy/update.php?resource=121996")).openConnection();

            //Establish how many milliseconds will it take before a timeout
            int timeout = 1250;
            // This runs on the thread that calls onEnable. Each phase waits at most 1250 ms, so an
            // unreachable host stalls startup by roughly 2.5 s, not indefinitely.
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);

            //Tries to get the information from the spigot API for the latest available version
            //The reader closes the stream, and the connection is let go after the reply
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                latestversion = reader.readLine();
            } finally {
                con.disconnect();
            }

            //If the latest version length isnt higher than 7 and the SimpleSpawn version is
            //Different to the latest version, send the message to the console.
            if(latestversion.length() <= 7) {
                // This is plain string inequality, not an ordering, so any difference from the
                // published string prints the notice.
                if(!version.equals(latestversion)) {
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &fHey! there's a new update available! (&e" + latestversion + "&f)"));
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &fYou can download it on &ehttps://www.spigotmc.org/resources/121996/" ));
                }
            }



            //If the program cant do it, an error will show up.
        } catch (Exception ex) {
            // Every failure ends here and only logs one line, including a timeout, no reply line
            // or a bad reply. The plugin still finishes enabling.
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &cError while checking for updates."));

        }


    }

}
