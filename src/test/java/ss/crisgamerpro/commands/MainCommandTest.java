package ss.crisgamerpro.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ss.crisgamerpro.ServerTest;

/**
 * Each /spawn job, typed as players would: Steve is an op standing at world 10.5 70 -3.5 90 15,
 * Alex has no permissions and stands in world_nether
 */
class MainCommandTest extends ServerTest {

    @BeforeEach
    void startServer() throws Exception {
        start(NOTHING_LISTENS);
        // Alex's move gives no yaw or pitch, so he faces 0 0.
        run("join Steve", "op Steve", "move Steve world 10.5 70 -3.5 90 15", "join Alex", "move Alex world_nether 1 2 3");
    }

    @Test
    void spawnTeleportsAfterTheDelayOrAtOnceWithTheBypass() {
        run("Steve /spawn set");
        assertTrue(run("Alex /spawn").contains("You will be teleported in <yellow>3 "));
        // The delay is exactly 60 ticks: nothing lands within 59, and the teleport comes on the
        // 60th.
        assertFalse(ticks(59).contains("teleported to"));
        String teleported = ticks(1);
        assertTrue(teleported.contains("[Alex] teleported to world 10.5 70.0 -3.5 90.0 15.0"), teleported);
        assertTrue(teleported.contains("You have been teleported to the spawn!"));
        assertTrue(teleported.contains("[Alex] sound ENTITY_ENDER_PEARL_THROW"));
        assertTrue(teleported.contains("[Alex] title: <bold><aqua>Spawn | subtitle: <gray>Welcome back!"));

        //With the bypass there is no delay, and no title when teleport-title is false
        plugin().getConfig().set("Config.teleport-title", false);
        // Bob starts in world_nether, so a line showing world proves the teleport ran at once,
        // without ticks.
        run("join Bob", "move Bob world_nether 1 2 3", "perm Bob simplespawn.bypass.tpcooldown");
        String atOnce = run("Bob /spawn");
        assertTrue(atOnce.contains("[Bob] teleported to world 10.5 70.0 -3.5 90.0 15.0"), atOnce);
        assertFalse(atOnce.contains("title:"));
    }

    @Test
    void cooldownRefusesUntilItRunsOutOrIsBypassed() {
        run("Steve /spawn set", "Alex /spawn");
        ticks(60);
        String refused = run("Alex /spawn") + ticks(60);
        // Only milliseconds pass since the first use, so just under 10000 ms left rounds up to 10;
        // the 60 ticks after the refusal show no teleport was queued.
        assertTrue(refused.contains("You must wait <yellow>10 <red>seconds"), refused);
        assertFalse(refused.contains("teleported to"));

        // With a cooldown of 0 the time left is never above 0, so the next use passes.
        plugin().getConfig().set("Config.cooldown", 0);
        assertTrue(run("Alex /spawn").contains("You will be teleported in"));
        ticks(60);
        // Back to 10 with only the cooldown bypass: Alex is let through but still waits the
        // 60-tick delay.
        plugin().getConfig().set("Config.cooldown", 10);
        run("perm Alex simplespawn.bypass.cooldown");
        assertTrue(run("Alex /spawn").contains("You will be teleported in"));
        assertTrue(ticks(60).contains("[Alex] teleported to"));
    }

    @Test
    void spawnReportsAWorldThatIsNotLoadedAndRefusesTheConsole() {
        run("Steve /spawn set");
        plugin().getConfig().set("Config.spawn.world", "gone");
        String failed = run("Alex /spawn") + ticks(60);
        // The player gets a generic error while the console line names him and the cause.
        assertTrue(failed.contains("<red>An unexpected error happened."), failed);
        assertTrue(failed.contains("[console] \u00a7cSimpleSpawn couldnt teleport \u00a7eAlex \u00a7cbecause the defined world is null!"));
        assertFalse(failed.contains("teleported to"));
        // A line that starts with / is sent as the console, which /spawn turns away.
        assertTrue(run("/spawn").contains("[console] <bold><dark_blue>[<bold><aqua>Simple<bold><dark_aqua>Spawn<bold><dark_blue>] <red>Cant execute that command on the console!"));
    }

    @Test
    void setStoresThePlayersPlaceOnlyWithThePermission() throws Exception {
        assertTrue(run("Alex /spawn set").contains("You don't have permission to do that!"));
        assertFalse(savedConfig().contains("spawn:"));
        assertTrue(run("Steve /spawn set").contains("The spawn has been set!"));
        // Keys appear in the order they were set, nested under Config and spawn, with y typed as
        // 70 saved as 70.0.
        assertTrue(savedConfig().contains("spawn:\n    x: 10.5\n    y: 70.0\n    z: -3.5\n    world: world\n    yaw: 90.0\n    pitch: 15.0\n"));
    }

    @Test
    void getAnswersAuthorVersionSpawnOrTheUsage() {
        run("Steve /spawn set");
        assertTrue(run("Steve /spawn get author").contains("The author of the plugin is: <yellow>[CrisGamerPro]"));
        assertTrue(run("Steve /spawn get version").contains("The version of the plugin is: <yellow>1.0"));
        assertTrue(run("Steve /spawn get spawn").contains("located at: <yellow>10.5 70.0 -3.5"));
        assertTrue(run("Steve /spawn get").contains("You should use <gray>/spawn get"));
        // An unknown get word falls back to the same usage line as none.
        assertTrue(run("Steve /spawn get nothing").contains("You should use <gray>/spawn get"));
        assertTrue(run("Alex /spawn get version").contains("You don't have permission to do that!"));
    }

    @Test
    void templatesSetCenterOrSkyInThePlayersOwnWorld() {
        run("move Steve world_nether 5 6 7 8 9", "perm Alex simplespawn.bypass.tpcooldown");
        // Templates keep Steve's world but not his place or facing: sky gives 0, 300, 0 with yaw
        // and pitch 0, as Alex's teleport then shows.
        assertTrue(run("Steve /spawn templates sky").contains("Spawn has been set to <yellow>'0, 300, 0'"));
        assertTrue(run("Alex /spawn").contains("[Alex] teleported to world_nether 0.0 300.0 0.0 0.0 0.0"));
        assertTrue(run("Steve /spawn templates center").contains("Spawn has been set to <yellow>'0, 0, 0'"));
        assertTrue(run("Steve /spawn get spawn").contains("located at: <yellow>0.0 0.0 0.0"));
        assertTrue(run("Steve /spawn templates").contains("[Steve] <white>Sky <yellow>[0,300,0]"));
        // Without permission Alex gets no reply at all, so the capture is empty.
        assertEquals("", run("Alex /spawn templates sky"));
    }

    @Test
    void anyOtherWordGetsTheHelp() {
        String help = run("Alex /spawn what");
        assertTrue(help.contains("----------------Commands----------------"), help);
        // In MiniMessage the backslash escapes <, so <center/sky> is printed as text.
        assertTrue(help.contains("/spawn templates <dark_gray>\\<center/sky>"));
    }

    @Test
    void tabCompletesSubcommandsOnlyWithThePermission() {
        // The trailing space makes an empty last argument, so the subcommands are asked for;
        // without the permission none come back.
        assertEquals("[Alex] completions: []", run("tab Alex /spawn ").trim());
        run("perm Alex simplespawn.commands.autocomplete");
        assertEquals("[Alex] completions: [set, get, templates, reload]", run("tab Alex /spawn ").trim());
        assertEquals("[Alex] completions: [version, author, spawn]", run("tab Alex /spawn get ").trim());
        // The partial word s still yields both templates.
        assertEquals("[Alex] completions: [center, sky]", run("tab Alex /spawn templates s").trim());
    }

    @Test
    void reloadPointsLaterSetsAndCooldownsAtTheReloadedConfig() throws Exception {
        run("Steve /spawn set");
        // Changes the file on disk only; the old prefix keeps showing until a reload.
        Files.writeString(configFile(), savedConfig().replace("&b&lSimple", "&b&lOther"));
        String denied = run("Alex /spawn reload");
        assertTrue(denied.contains("Simple") && denied.contains("You don't have permission to do that!"), denied);

        run("perm Alex simplespawn.commands.reload", "perm Alex simplespawn.commands.set", "move Alex world 7 8 9");
        assertTrue(run("Alex /spawn reload").contains("<aqua>Other<bold><dark_aqua>Spawn<bold><dark_blue>] <white>Plugin has been reloaded!"));
        run("Alex /spawn set");
        // The set after the reload lands in the reloaded file, which now holds x: 7.0.
        assertTrue(savedConfig().contains("x: 7.0"));
        run("Alex /spawn");
        // The second use within the cooldown is refused, so the cooldown of the first use was kept
        // in the reloaded configuration.
        assertTrue(run("Alex /spawn").contains("You must wait"));
    }
}
