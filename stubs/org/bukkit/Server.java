// Stand-in for the Paper server: the host that loads the plug-in from the classpath and runs it on one main thread,
// driven by console lines. The server folder is the working directory. Not the real server; see the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private static final String USAGE = "Usage: join NAME | op NAME | perm NAME NODE | move NAME WORLD X Y Z [YAW PITCH]"
            + " | NAME /LABEL ARGS | /LABEL ARGS | tab NAME /LABEL ARGS | stop";

    private final File folder;
    private final PrintStream out;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() { return "console"; }

        @Override
        public boolean hasPermission(String name) { return true; }
    };
    private JavaPlugin plugin;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        // Each new Server replaces the static one, where Bukkit refuses to set a second server.
        Bukkit.server = this;
        worlds.put("world", new World("world"));
        worlds.put("world_nether", new World("world_nether"));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.enable();

        //Console lines are read on another thread and handled on the main thread, between ticks
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
                //End of input stops the server as well
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    server.stop();
                    return;
                }
                server.handle(line);
            }
            server.tick();
            Thread.sleep(50);
        }
    }

    //Reads plugin.yml from the classpath, registers its commands, creates its main class and enables it
    public void enable() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        for (String name : description.getCommands()) {
            commands.put(name, new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        // Unlike Paper, onEnable runs with no onLoad call before it.
        plugin.onEnable();
    }

    public void stop() { plugin.onDisable(); }

    public JavaPlugin getPlugin() { return plugin; }

    //One tick: runs the tasks that are due
    public void tick() {
        for (Runnable task : scheduler.nextTick()) {
            try {
                task.run();
            } catch (Exception ex) {
                ex.printStackTrace(out);
            }
        }
    }

    public void handle(String line) {
        int slash = line.indexOf('/');
        String[] words = (slash < 0 ? line : line.substring(0, slash)).trim().split(" +");
        String command = slash < 0 ? null : line.substring(slash + 1);
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "op" -> players.get(words[1]).setOp(true);
                case "perm" -> players.get(words[1]).addPermission(words[2]);
                case "move" -> players.get(words[1]).setLocation(new Location(getWorld(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                        words.length > 7 ? Float.parseFloat(words[6]) : 0, words.length > 7 ? Float.parseFloat(words[7]) : 0));
                case "tab" -> print("[" + words[1] + "] completions: " + complete(players.get(words[1]), command));
                default -> {
                    if (command != null && words[0].isEmpty()) {
                        dispatch(console, command.trim());
                    } else if (command != null && players.containsKey(words[0])) {
                        dispatch(players.get(words[0]), command.trim());
                    } else if (!line.isBlank()) {
                        print(USAGE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace(out);
        }
    }

    private void join(String name) throws ReflectiveOperationException {
        // Every join makes a new Player at world 0 64 0 and replaces any of that name, losing op
        // and permissions; Paper keeps a returning player's place and ops.
        Player player = new Player(name, new Location(getWorld("world"), 0, 64, 0, 0, 0));
        players.put(name, player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void dispatch(CommandSender sender, String text) {
        String[] parts = text.split(" ", -1);
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    //A trailing space is an empty last argument
    private List<String> complete(CommandSender sender, String text) {
        String[] parts = text.split(" ", -1);
        return commands.get(parts[0].toLowerCase()).tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    public void print(String line) { out.println(line); }

    public File getWorldContainer() { return folder; }
    public World getWorld(String name) { return worlds.get(name); }
    public PluginCommand getCommand(String name) { return commands.get(name); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public CommandSender getConsoleSender() { return console; }
}
