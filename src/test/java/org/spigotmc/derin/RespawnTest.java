/*
 * Drives the plugin through the stub server with scripted console lines and compares what it
 * prints. The server is loaded on the first run call of each test and then kept, so players who
 * joined and settings changed in an earlier call still hold in later calls.
 */
package org.spigotmc.derin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RespawnTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private JavaPlugin server;

    private String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // JUnit creates a new test instance for each test method, so each test gets its own server
        // and temporary folder.
        if (server == null) {
            server = JavaPlugin.load(folder.getRoot());
        }
        for (String line : lines) {
            server.handle(line);
        }
        System.setOut(console);
        return out.toString("UTF-8");
    }

    @Test
    public void respawnsOnlyWhileEnabledAndPermitted() throws Exception {
        assertEquals("a respawned\n", run("join a instantrespawn.respawn", "join b", "kill a", "kill b"));
        // Player b joined with no permissions, so the reply is prefixed with [b].
        assertEquals("[b] §cNo permission.\n", run("b ir disable"));
        // Command labels match regardless of case, and once respawn is disabled, killing a prints
        // nothing more.
        assertEquals("§cInstant respawn off.\n", run("IR disable", "kill a"));
        assertEquals("§aInstant respawn on.\na respawned\n", run("insres enable", "kill a"));
    }

    @Test
    public void showsUsageOnce() throws Exception {
        String usage = "§e/ir reload\n§e/ir enable\n§e/ir disable\n";
        // Running the command with no arguments and with unknown arguments both print the
        // three-line usage.
        assertEquals(usage + usage, run("ir", "instantrespawn foo bar"));
    }

    @Test
    public void reloadReadsTheFileAgain() throws Exception {
        // Player c has no permissions and is not respawned until the file is changed.
        assertEquals("", run("join c", "kill c"));
        Files.write(folder.getRoot().toPath().resolve("Respawn/config.yml"),
                "plugin-reloaded: New.\npermission-required-for-respawn: false\n".getBytes());
        assertEquals("New.\nc respawned\n", run("ir reload", "kill c"));
    }
}
