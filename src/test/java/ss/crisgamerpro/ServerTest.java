package ss.crisgamerpro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in on the stand-in server in a temporary folder, through the same loading code
 * that the console uses, and hands back what each step prints
 */
public abstract class ServerTest {

    //An address on this machine where nothing listens
    protected static final String NOTHING_LISTENS = "http://127.0.0.1:1/legacy/update.php?resource=121996";

    @TempDir
    protected Path folder;
    protected Server server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    //Starts the server with the update check pointed at updateUrl
    protected String start(String updateUrl) throws ReflectiveOperationException {
        // A JVM-wide property, so it stays set for later tests until the next start overwrites it.
        System.setProperty("simplespawn.update-url", updateUrl);
        int from = output.size();
        // A second start in the same test builds a new server over the same folder, so it finds
        // any config.yml the first one wrote.
        server = new Server(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        server.enable();
        return printedSince(from);
    }

    //Console lines, as typed on the stand-in server
    protected String run(String... lines) {
        int from = output.size();
        for (String line : lines) {
            server.handle(line);
        }
        return printedSince(from);
    }

    protected String ticks(int count) {
        int from = output.size();
        for (int i = 0; i < count; i++) {
            server.tick();
        }
        return printedSince(from);
    }

    protected SimpleSpawn plugin() { return (SimpleSpawn) server.getPlugin(); }

    protected Path configFile() { return folder.resolve("plugins/SimpleSpawn/config.yml"); }

    protected String savedConfig() throws IOException { return Files.readString(configFile()); }

    private String printedSince(int from) {
        // UTF-8 to match the PrintStream built in start.
        return new String(output.toByteArray(), from, output.size() - from, StandardCharsets.UTF_8);
    }
}
