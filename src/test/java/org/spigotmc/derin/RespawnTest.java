package org.spigotmc.derin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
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
        assertEquals("[b] §cNo permission.\n", run("b ir disable"));
        assertTrue(run("IR disable", "kill a").endsWith("§cInstant respawn off.\n"));
        assertTrue(run("insres enable", "kill a").endsWith("§aInstant respawn on.\na respawned\n"));
    }
}
