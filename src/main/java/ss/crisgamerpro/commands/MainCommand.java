package ss.crisgamerpro.commands;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.TextReplacementConfig;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ss.crisgamerpro.SimpleSpawn;
import ss.crisgamerpro.events.Cooldown;
import ss.crisgamerpro.utils.MessageUtils;

/**
 * Executor and tab completer for /spawn. With no arguments it teleports the player to the stored
 * spawn, subject to a cooldown and a teleport delay. The subcommands are get, reload, set and
 * templates.
 */
public class MainCommand implements CommandExecutor, TabExecutor {

    private SimpleSpawn plugin;
    /**
     * Cached in the constructor and pointed again at plugin.getConfig() after each reload. Most
     * branches read and write spawn keys through this reference, while reload and some teleport
     * branches call plugin.getConfig() again.
     */
    private FileConfiguration config;
    private TextReplacementConfig prefixReplace;

    //Path of Config Strings
    private static String prefix = "Config.prefix";
    /**
     * This is a config key path, not the message text itself.
     */
    private static String noperm = "Config.no-permission";

    public MainCommand(SimpleSpawn plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfig();
        this.prefixReplace = TextReplacementConfig.builder().match("%prefix%").replacement(plugin.getConfig().getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]")).build();
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String alias, final String[] args) {

        //If not a PLAYER, CANCEL COMMAND
        if (!(sender instanceof Player)) {
            // The console is rejected first because every later branch treats the sender as a
            // Player. Returning true keeps Bukkit from printing the usage text.
            sender.sendMessage(MessageUtils.getColoredMessage("%prefix% <red>Cant execute that command on the console!".replaceAll("%prefix%", this.config.getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
            return true;
        }

        //Definining some variables
        Player player = (Player) sender;



        //if length is > 0
        if(args.length >= 1) {

            //If the args are get
            if(args[0].equalsIgnoreCase("get")) {

                //Make sub command
                subCommandGet(sender, args);

            } else if (args[0].equalsIgnoreCase("reload")) {

                //If is the reload subcommand, cancel execution if they dont have permissions
                //The permission is simplespawn.commands.reload
                if(!sender.hasPermission("simplespawn.commands.reload")) {
                    FileConfiguration config = plugin.getConfig();
                        // Config.no-permission must have a value. Otherwise getString returns null
                        // and the replaceAll call throws.
                        sender.sendMessage(MessageUtils.getColoredMessage(config.getString(noperm).replaceAll("%prefix%", config.getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
                    return true;

                }

                //If they got the permissions, reload instance
                plugin.reloadConfig();
                this.config = plugin.getConfig();

                //Send message
                sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &fPlugin has been reloaded!".replaceAll("%prefix%", this.config.getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]"))));

            } else if (args[0].equalsIgnoreCase("set")) {

                //Cancel if no perms, permission is simplespawn.commands.set
                if (!sender.hasPermission("simplespawn.commands.set")) {
                    sender.sendMessage(MessageUtils.getColoredMessage(this.config.getString(noperm).replaceAll("%prefix%",  this.config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
                    return true;
                }

                //Making variables and defining their value for the location and coordinates

                //Gets the location of the PLAYER
                Location location = player.getLocation();

                //Some variables
                double x = location.getX();
                double y = location.getY();
                double z = location.getZ();
                // The world is stored by name, and teleports look it up again with getWorld. A
                // world that is renamed or not loaded reaches the "world is null" branches.
                String world = location.getWorld().getName();
                // Yaw and pitch are stored too, so a teleport restores the facing direction as
                // well as the position.
                float yaw = location.getYaw();
                float pitch = location.getPitch();

                //Set the values of the variables in the config
                this.config.set("Config.spawn.x", x);
                this.config.set("Config.spawn.y", y);
                this.config.set("Config.spawn.z", z);
                this.config.set("Config.spawn.world", world);
                this.config.set("Config.spawn.yaw", yaw);
                this.config.set("Config.spawn.pitch", pitch);

                //Saves the config
                plugin.saveConfig();

                //Message that spawn has been set
                sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &fThe spawn has been set!".replaceAll("%prefix%",  this.config.getString("Config.prefix"))));

            } else if(args[0].equalsIgnoreCase("templates")) {

                //If contains templates, made a method called template
                templates(sender, args);

            } else {

                //Send HELP message
                help(sender);

            }

            //Return TRUE, command executed
            return true;
        }


        //If the argument length is 0

        //StartCooldown, checks in case the command is on cooldown
        Cooldown c = new Cooldown(plugin);
        // Only the exact string "-1" means no cooldown is running. Any other value is shown to the
        // player as %cooldown%.
        String cooldown = c.getCooldown(player);

        //If return -1, the cooldown isnt on
        if(cooldown.equals("-1")) {

            //Insert cooldown timer
            String pathtime = "Players." + player.getUniqueId() + ".cooldown";

            //See actual time
            long millis = System.currentTimeMillis();

            //Store the time of this use for the cooldown
            this.config.set(pathtime, millis);
            // The use time is saved before the spawn or world is checked. The cooldown therefore
            // starts even when the teleport then fails.
            plugin.saveConfig();
            // Config.spawn.x is the marker that a spawn was set. set and both templates always
            // write all six spawn keys together, so the others are read without checks.
            if(config.contains("Config.spawn.x")) {
                // This permission skips the teleport delay, not the cooldown, which was already
                // recorded above.
                if (sender.hasPermission("simplespawn.bypass.tpcooldown")) {

                    //If the config contains spawn.x, we proceed to teleport
                    //First we see what are the coordinates and their values
                    double x = Double.valueOf(this.config.getString("Config.spawn.x"));
                    double y = Double.valueOf(this.config.getString("Config.spawn.y"));
                    double z = Double.valueOf(this.config.getString("Config.spawn.z"));
                    float yaw = Float.valueOf(this.config.getString("Config.spawn.yaw"));
                    float pitch = Float.valueOf(this.config.getString("Config.spawn.pitch"));
                    World world = plugin.getServer().getWorld(this.config.getString("Config.spawn.world"));
                    // getWorld returns null when no loaded world has the stored name.
                    if(world == null) {
                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[INTERNAL ERROR] &cSimpleSpawn couldn't teleport &e" + player.getName() + " &cbecause the defined world is null! &7(Try using '/spawn first!')"));
                        sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &cAn unexpected error happened.".replaceAll("%prefix%",  this.config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
                        return true;
                    }
                    Location location = new Location(world, x, y, z, yaw, pitch);

                    //Teleports the player, sends message and plays sound
                    player.teleport(location);
                    String text = "Config.teleport-message";
                    sender.sendMessage(MessageUtils.getColoredMessage(this.config.getString(text).replaceAll("%prefix%",  this.config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
                    // The sound is played at the location after the teleport, so it sounds at the
                    // spawn.
                    player.playSound(player.getLocation(), Sound.ENTITY_ENDER_PEARL_THROW, 1, 1);

                    //Check conditions for title
                    if(this.config.getBoolean("Config.teleport-title")) {

                        //Title part, settup the position with its message and time duration
                        Title.Times times = Title.Times.times(Duration.ofMillis(500), Duration.ofMillis(3000), Duration.ofMillis(500));
                        // Title and subtitle are parsed as MiniMessage tags, unlike the & codes in
                        // chat messages. Both keys must have values when teleport-title is true.
                        Title title = Title.title(MiniMessage.miniMessage().deserialize(this.config.getString("Config.title-message")), MiniMessage.miniMessage().deserialize(this.config.getString("Config.subtitle-message")), times);

                        //Send the title to the player
                        sender.showTitle(title);
                    }


                } else {

                    //Getting cooldown information for the tp-cooldown
                    //Example: 'Config.tp-cooldown' has 100 and its equivalent to 5 seconds in game. we divide that into 20 and we get that.
                    String cdtext = "Config.tp-cooldown-message";
                    String cdnumber = "Config.tp-cooldown";
                    // The delay is in server ticks at 20 per second. For example, 100 ticks shows
                    // as "5" seconds. Integer division rounds down, so 30 ticks shows "1" and
                    // anything under 20 shows "0".
                    long cd = this.config.getLong(cdnumber);

                    //We send the message of the cooldown, and we replace the strings %tpcooldown% and %prefix%
                    sender.sendMessage(MessageUtils.getColoredMessage(this.config.getString(cdtext).replaceAll("%prefix%",  this.config.getString(prefix)).replaceAll("%tpcooldown%", Long.toString(cd/20))));
                    //We make a task with delay to send the player to the location, duration is determined by "Config.tp-cooldown"
                    Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                        @Override
                        public void run() {

                            //First we see what are the coordinates and their values
                            double x = Double.valueOf(config.getString("Config.spawn.x"));
                            double y = Double.valueOf(config.getString("Config.spawn.y"));
                            double z = Double.valueOf(config.getString("Config.spawn.z"));
                            float yaw = Float.valueOf(config.getString("Config.spawn.yaw"));
                            float pitch = Float.valueOf(config.getString("Config.spawn.pitch"));
                            World world = plugin.getServer().getWorld(config.getString("Config.spawn.world"));
                            if(world == null) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSimpleSpawn couldnt teleport &e" + player.getName() + " &cbecause the defined world is null!"));
                                sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &cAn unexpected error happened.".replaceAll("%prefix%",  config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
                                return;
                            }
                            Location location = new Location(world, x, y, z, yaw, pitch);

                            //Teleports the player, sends message and plays sound
                            player.teleport(location);
                            String text = "Config.teleport-message";
                            player.playSound(player.getLocation(), Sound.ENTITY_ENDER_PEARL_THROW, 1, 1);
                            sender.sendMessage(MessageUtils.getColoredMessage(config.getString(text).replaceAll("%prefix%",  config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));

                            //Check conditions for title
                            if(config.getBoolean("Config.teleport-title")) {

                                //Title part, settup the position with its message and time duration
                                Title.Times times = Title.Times.times(Duration.ofMillis(500), Duration.ofMillis(3000), Duration.ofMillis(500));
                                Title title = Title.title(MiniMessage.miniMessage().deserialize(config.getString("Config.title-message")), MiniMessage.miniMessage().deserialize(config.getString("Config.subtitle-message")), times);

                                //Send the title to the player
                                sender.showTitle(title);
                            }

                        }
                    }, cd);
                }

            } else {

                //If the server doesnt have a spawn location, send this message.
                String error = "Config.teleport-error";
                // Config.teleport-error must have a value, since getString has no fallback here.
                sender.sendMessage(MessageUtils.getColoredMessage(this.config.getString(error).replaceAll("%prefix%", this.config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));

            }


            //Return true, command used.
            return true;
        }



        //If the cooldown is on

        //If they bypass once the cooldown is on
        //Permission is simplespawn.bypass.cooldown
        if(!sender.hasPermission("simplespawn.bypass.cooldown")) {
            String cdmessage = "Config.on-cooldown-message";
            sender.sendMessage(MessageUtils.getColoredMessage(this.config.getString(cdmessage).replaceAll("%cooldown%", cooldown).replaceAll("%prefix%", this.config.getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
            return true;
        }
        // Bypassing the cooldown does not bypass the delay. Both permissions are needed to
        // teleport at once.
        if(!sender.hasPermission("simplespawn.bypass.tpcooldown")) {


            // This local shadows the field and is the instance the delayed task reads from.
            FileConfiguration config = plugin.getConfig();
            // When no spawn has been set, the player gets Config.teleport-error and no task is
            // scheduled.
            if(!config.contains("Config.spawn.x")) {
                String error = "Config.teleport-error";
                sender.sendMessage(MessageUtils.getColoredMessage(config.getString(error).replaceAll("%prefix%",  config.getString(prefix))));
                return true;
            }

            //Getting cooldown information for the tp-cooldown
            //Example: 'Config.tp-cooldown' has 100 and its equivalent to 5 seconds in game. we divide that into 20 and we get that.
            String cdtext = "Config.tp-cooldown-message";
            String cdnumber = "Config.tp-cooldown";
            long cd = config.getLong(cdnumber);

            //We send the message of the cooldown, and we replace the strings %tpcooldown% and %prefix%
            sender.sendMessage(MessageUtils.getColoredMessage(config.getString(cdtext).replaceAll("%prefix%",  config.getString(prefix)).replaceAll("%tpcooldown%", Long.toString(cd/20))));
            //We make a task with delay to send the player to the location, duration is determined by "Config.tp-cooldown"
            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {

                    //First we see what are the coordinates and their values
                    double x = Double.valueOf(config.getString("Config.spawn.x"));
                    double y = Double.valueOf(config.getString("Config.spawn.y"));
                    double z = Double.valueOf(config.getString("Config.spawn.z"));
                    float yaw = Float.valueOf(config.getString("Config.spawn.yaw"));
                    float pitch = Float.valueOf(config.getString("Config.spawn.pitch"));
                    World world = plugin.getServer().getWorld(config.getString("Config.spawn.world"));
                    Location location = new Location(world, x, y, z, yaw, pitch);
                    if(world == null) {
                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cSimpleSpawn couldn't teleport &e" + player.getName() + " &cbecause the defined world is null!"));
                        sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &cAn unexpected error happened.".replaceAll("%prefix%", config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
                        return;
                    }

                    //Teleports the player, sends message and plays sound
                    player.teleport(location);
                    String text = "Config.teleport-message";
                    sender.sendMessage(MessageUtils.getColoredMessage(config.getString(text).replaceAll("%prefix%",  config.getString(prefix))));
                    player.playSound(player.getLocation(), Sound.ENTITY_ENDER_PEARL_THROW, 1, 1);

                    //Check conditions for title
                    if(config.getBoolean("Config.teleport-title")) {

                        //Title part, settup the position with its message and time duration
                        Title.Times times = Title.Times.times(Duration.ofMillis(500), Duration.ofMillis(3000), Duration.ofMillis(500));
                        Title title = Title.title(MiniMessage.miniMessage().deserialize(config.getString("Config.title-message")), MiniMessage.miniMessage().deserialize(config.getString("Config.subtitle-message")), times);

                        //Send the title to the player
                        sender.showTitle(title);
                    }

                }
            }, cd);


        } else {

            //If they bypass with the permission simplespawn.bypass.tpcooldown

            FileConfiguration config = plugin.getConfig();
            // When no spawn has been set, the player gets Config.teleport-error and nothing else
            // happens.
            if(!config.contains("Config.spawn.x")) {
                String error = "Config.teleport-error";
                sender.sendMessage(MessageUtils.getColoredMessage(config.getString(error).replaceAll("%prefix%",  config.getString(prefix))));
                return true;
            }

            //Teleport the player, the same teleportation process and variables as seen before
            double x = Double.valueOf(config.getString("Config.spawn.x"));
            double y = Double.valueOf(config.getString("Config.spawn.y"));
            double z = Double.valueOf(config.getString("Config.spawn.z"));
            float yaw = Float.valueOf(config.getString("Config.spawn.yaw"));
            float pitch = Float.valueOf(config.getString("Config.spawn.pitch"));
            World world = plugin.getServer().getWorld(config.getString("Config.spawn.world"));
            if(world == null) {
                Bukkit.getConsoleSender().sendMessage(MessageUtils.getColoredMessage("&cSimpleSpawn couldnt teleport &e" + player.getName() + " &cbecause the defined world is null!"));
                sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &cAn unexpected error happened.".replaceAll("%prefix%", config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
                return true;
            }
            Location location = new Location(world, x, y, z, yaw, pitch);
            player.teleport(location);
            String text = "Config.teleport-message";
            sender.sendMessage(MessageUtils.getColoredMessage(config.getString(text).replaceAll("%prefix%",  config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
            player.playSound(player.getLocation(), Sound.ENTITY_ENDER_PEARL_THROW, 1, 1);
            if(config.getBoolean("Config.teleport-title")) {
                Title.Times times = Title.Times.times(Duration.ofMillis(500), Duration.ofMillis(3000), Duration.ofMillis(500));
                Title title = Title.title(MiniMessage.miniMessage().deserialize(config.getString("Config.title-message")), MiniMessage.miniMessage().deserialize(config.getString("Config.subtitle-message")), times);
                sender.showTitle(title);
            }

        }

        return true;
    }

    /**
     * Fixed help text, sent whenever the first argument matches no subcommand.
     */
    public void help(CommandSender sender) {
        sender.sendMessage(MessageUtils.getColoredMessage("&b&l----------------Commands----------------"));
        sender.sendMessage(MessageUtils.getColoredMessage("&f/spawn &7[Sends you to the spawn]"));
        sender.sendMessage(MessageUtils.getColoredMessage("&f/spawn get &8<author/version/spawn> &7[Shows you the author/version of the plugin]"));
        sender.sendMessage(MessageUtils.getColoredMessage("&f/spawn reload &7[Reloads the plugin]"));
        sender.sendMessage(MessageUtils.getColoredMessage("&f/spawn set &7[Sets the spawn of the server]"));
        sender.sendMessage(MessageUtils.getColoredMessage("&f/spawn templates &8<center/sky>"));
        sender.sendMessage(MessageUtils.getColoredMessage("&b&l----------------------------------------"));
    }

    /**
     * args[1] is only read after the length check. An unknown second argument gets the same usage
     * hint as a missing one.
     */
    public void subCommandGet(CommandSender sender, String[] args) {

        if (!sender.hasPermission("simplespawn.commands.get")) {
            sender.sendMessage(MessageUtils.getColoredMessage(this.config.getString(noperm).replaceAll("%prefix%",  this.config.getString("Config.prefix", "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
        } else {
            if (args.length == 1) {
                sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &fYou should use &7/spawn get <author/version>".replaceAll("%prefix%",  this.config.getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
            } else if (args[1].equalsIgnoreCase("author")) {
                // getAuthors is a list, so it is printed in its bracketed list form.
                sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &fThe author of the plugin is: &e".replaceAll("%prefix%",  this.config.getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]")) + plugin.getDescription().getAuthors()));
            } else if (args[1].equalsIgnoreCase("version")) {
                sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &fThe version of the plugin is: &e".replaceAll("%prefix%",  this.config.getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]")) + plugin.getDescription().getVersion()));
            } else if (args[1].equalsIgnoreCase("spawn")) {
                // getDouble yields 0.0 for a key with no value, so an unset spawn reads as "0.0
                // 0.0 0.0" instead of an error.
                sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &fThe spawn of the plugin is located at: &e".replaceAll("%prefix%",  this.config.getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]")) + config.getDouble("Config.spawn.x") + " " + config.getDouble("Config.spawn.y") + " " + config.getDouble("Config.spawn.z")));
            } else {
                sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &fYou should use &7/spawn get <author/version>".replaceAll("%prefix%",  this.config.getString(prefix, "&1&l[&b&lSimple&3&lSpawn&1&l]"))));
            }
        }

    }
    /**
     * A sender without the permission gets no reply at all. An unknown template name is also
     * ignored without a message. Only the coordinates are fixed: the world is the one the player
     * stands in.
     */
    public void templates(CommandSender sender, String[] args) {

        //Verifies the permissions
        //PERMISSION: simplespawn.commands.templates
        if (sender.hasPermission("simplespawn.commands.templates")) {

            //If the args length is >= 2
            if(args.length >= 2) {

                //If the second arg is center
                if(args[1].equalsIgnoreCase("center")) {
                    //CAST PLAYER
                    Player player = (Player) sender;

                    //Sends message
                    sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &fSpawn has been set to &e'0, 0, 0'".replaceAll("%prefix%",  this.config.getString("Config.prefix"))));

                    //DEFINING VARIABLES FOR CENTER
                    Location location = player.getLocation();
                    double x = 0;
                    double y = 0;
                    double z = 0;
                    // The player's current world is kept, so the template applies to that world.
                    String world = location.getWorld().getName();
                    float yaw = 0;
                    float pitch = 0;
                    config.set("Config.spawn.x", x);
                    config.set("Config.spawn.y", y);
                    config.set("Config.spawn.z", z);
                    config.set("Config.spawn.world", world);
                    config.set("Config.spawn.yaw", yaw);
                    config.set("Config.spawn.pitch", pitch);
                    plugin.saveConfig();

                } else if(args[1].equalsIgnoreCase("sky")) {
                    //CAST PLAYER
                    Player player = (Player) sender;

                    //Sends message
                    sender.sendMessage(MessageUtils.getColoredMessage("%prefix% &fSpawn has been set to &e'0, 300, 0'".replaceAll("%prefix%",  this.config.getString("Config.prefix"))));

                    //DEFINING VARIABLES FOR SKY
                    Location location = player.getLocation();
                    double x = 0;
                    // The y value is stored as given. The teleport later places the player at that
                    // height.
                    double y = 300;
                    double z = 0;
                    String world = location.getWorld().getName();
                    float yaw = 0;
                    float pitch = 0;
                    config.set("Config.spawn.x", x);
                    config.set("Config.spawn.y", y);
                    config.set("Config.spawn.z", z);
                    config.set("Config.spawn.world", world);
                    config.set("Config.spawn.yaw", yaw);
                    config.set("Config.spawn.pitch", pitch);
                    plugin.saveConfig();

                }

            } else {
                //If the args is 1, its only /spawn templates, show this message:
                sender.sendMessage(MessageUtils.getColoredMessage("&b&lTemplates list:"));
                sender.sendMessage(MessageUtils.getColoredMessage("&fCenter &e[0,0,0]"));
                sender.sendMessage(MessageUtils.getColoredMessage("&fSky &e[0,300,0]"));
            }
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Suggestions are not filtered by what has been typed, and every position after the first
        // gets the same list.
        if (args.length == 1 && sender.hasPermission("simplespawn.commands.autocomplete")) {
            return List.of("set", "get", "templates", "reload");
        } else if (args.length > 1 && args[0].equalsIgnoreCase("get") && sender.hasPermission("simplespawn.commands.autocomplete")) {
            return List.of("version", "author", "spawn");
        } else if (args.length > 1 && args[0].equalsIgnoreCase("templates") && sender.hasPermission("simplespawn.commands.autocomplete")) {
            return List.of("center", "sky");
        }
      // An empty list shows no suggestions. Returning null would make Bukkit suggest online player
      // names instead.
      return new ArrayList<>();
    }
}
