// Stand-in for the server and its plugin API: loads the plugin, then reads console lines.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private File configFile;
    private FileConfiguration config;

    public void onEnable() {
    }

    public JavaPlugin getServer() {
        return this;
    }

    public JavaPlugin getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try {
            if (!configFile.exists()) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        Map<String, Object> values = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
        try {
            // A missing config.yml throws here; the server's loader instead leaves the
            // configuration empty, with the bundled defaults behind it.
            values.putAll(new Yaml().<Map<String, Object>>load(new FileInputStream(configFile)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Keys are top level only, so dotted paths give null, unlike the server's nested lookup.
        config = new FileConfiguration(values);
    }

    public static JavaPlugin load(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.configFile = new File(pluginsFolder, description.get("name") + "/config.yml");
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, options) -> {
            plugin.commands.put(name, new Command());
            // Every command must list aliases here; the server treats missing aliases as none.
            options.get("aliases").forEach(alias -> plugin.commands.put(alias, plugin.commands.get(name)));
        });
        plugin.onEnable();
        return plugin;
    }

    public void handle(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        Player player = players.get(words[0]);
        CommandSender sender = player == null ? new ConsoleCommandSender() : player;
        int at = player == null ? 0 : 1;
        Command command = commands.get(words[at].toLowerCase());
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
        } else if (words[0].equals("kill")) {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    // Every annotated public method of every listener receives the death event,
                    // whatever its parameter type; the server dispatches by event type.
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        method.setAccessible(true);
                        method.invoke(listener, new PlayerDeathEvent(players.get(words[1])));
                    }
                }
            }
        } else if (command == null) {
            sender.sendMessage("Unknown command: " + words[at]);
        } else {
            command.execute(sender, words[at], Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin server = load(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.handle(in.nextLine());
        }
    }
}
