/*
 * Plugin entry point that writes the default config if absent, registers the command's death
 * listener, binds the instantrespawn command, then loads its messages.
 */
package org.spigotmc.derin;

import org.bukkit.plugin.java.JavaPlugin;

public class Respawn extends JavaPlugin {

    InstaRespawnCmd cmdManager = new InstaRespawnCmd(this);

    public void onEnable() {
        initConfig();
        getServer().getPluginManager().registerEvents(cmdManager.getDeathListener(), this);
        getCommand("instantrespawn").setExecutor(cmdManager);
        cmdManager.loadValues(getConfig());
    }

    private void initConfig() {
        saveDefaultConfig();
        getConfig().options().copyDefaults(true);
    }

}
