package ss.crisgamerpro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

import updateapi.UpdateApi;

class SimpleSpawnTest extends ServerTest {

    @Test
    void enableWritesTheDefaultsAndAnswersSpawnEvenWhenTheUpdateCheckFails() throws Exception {
        String enabled = start(NOTHING_LISTENS);
        assertTrue(enabled.contains("Error while checking for updates."), enabled);
        assertTrue(enabled.contains("Was Enabled with version: 1.0"));
        assertTrue(savedConfig().contains("tp-cooldown: 60"));
        assertTrue(run("join Alex", "Alex /spawn").contains("The spawn has not been set yet!"));
    }

    @Test
    void joinSendsThePlayerToTheSpawnWhenItIsSetAndLoaded() throws Exception {
        start(NOTHING_LISTENS);
        assertFalse(run("join Alex").contains("teleported"));
        // Alex is made op so /spawn set works; the spawn becomes his place and facing in
        // world_nether.
        run("op Alex", "move Alex world_nether 1 2 3 4 5", "Alex /spawn set");
        assertTrue(run("join Bob").contains("[Bob] teleported to world_nether 1.0 2.0 3.0 4.0 5.0"));
        // Changed only in memory, yet the next join reads this same configuration and finds no
        // world named gone.
        plugin().getConfig().set("Config.spawn.world", "gone");
        assertFalse(run("join Carl").contains("teleported"));
    }

    @Test
    void updateCheckNoticesOnlyAVersionOtherThanTheRunningOne() throws Exception {
        // Mutable, so the version served can change between the two starts below.
        Map<String, String> versions = new HashMap<>(Map.of("121996", "1.1"));
        HttpServer api = UpdateApi.start(0, versions);
        // The port is read from the API's bound address, so the URL follows whatever port it got.
        String url = "http://127.0.0.1:" + api.getAddress().getPort() + "/legacy/update.php?resource=121996";
        try {
            String newer = start(url);
            assertTrue(newer.contains("there's a new update available! (\u00a7e1.1\u00a7f)"), newer);
            assertTrue(newer.contains("You can download it on"));
            assertEquals("1.1", plugin().getLatestVersion());
            versions.put("121996", "1.0");
            assertFalse(start(url).contains("new update"));
        } finally {
            api.stop(0);
        }
    }

    @Test
    void updateCheckTurnedOffSendsNoRequest() throws Exception {
        //A request to where nothing listens would print the error line
        Files.createDirectories(configFile().getParent());
        // Written before start, so enabling finds this file and the check stays off.
        Files.writeString(configFile(), "Config:\n  check-for-updates: false\n");
        assertFalse(start(NOTHING_LISTENS).contains("Error while checking for updates."));
        assertNull(plugin().getLatestVersion());
    }
}
