/*
 * Runs the instantrespawn command, which enables or disables instant respawn or reloads the
 * configuration. Its messages are cached from the config by loadValues, so that call must come
 * before any command is handled. The enable and disable subcommands change a flag on the
 * DeathListener this object creates, so the listener registered with the server must be that same
 * one. The permission setting from the config is pushed into the same listener.
 */
package org.spigotmc.derin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

class InstaRespawnCmd implements CommandExecutor {

    private String noPerm;
    private String reloadCmd;
    private String enableCmd;
    private String disableCmd;
    private String enabledMsg;
    private String disabledMsg;
    private String reloadedMsg;
    private FileConfiguration altConfig;
    /**
     * Created here and shared through getDeathListener, so the command and the death event read
     * and write the same flags.
     */
    private DeathListener deathListener = new DeathListener();
    private final Respawn plugin;

    InstaRespawnCmd(Respawn plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only these three labels do anything; any other label still returns true without sending
        // a message.
        if (label.equalsIgnoreCase("instantrespawn") || label.equalsIgnoreCase("insres") || label.equalsIgnoreCase("ir")) {

            // The console always passes, a player needs instantrespawn.command, and any other
            // sender, such as a command block, gets the no-permission message.
            if (sender instanceof ConsoleCommandSender || (sender instanceof Player && sender.hasPermission("instantrespawn.command"))) {

                if (args.length == 0) {

                    sender.sendMessage(reloadCmd);
                    sender.sendMessage(enableCmd);
                    sender.sendMessage(disableCmd);

                } else if (args.length == 1) {

                    if (args[0].equalsIgnoreCase("reload")) {

                        // Re-reading the file alone would leave the old cached messages and the
                        // old permission flag in use, so loadValues must follow.
                        plugin.reloadConfig();
                        loadValues(plugin.getConfig());

                        sender.sendMessage(reloadedMsg);

                    } else if (args[0].equalsIgnoreCase("enable")) {

                        // Takes effect at the next death, because the listener checks this flag on
                        // every event; the change lives only in memory.
                        deathListener.isPluginEnabled = true;
                        sender.sendMessage(enabledMsg);

                    } else if (args[0].equalsIgnoreCase("disable")) {

                        deathListener.isPluginEnabled = false;
                        sender.sendMessage(disabledMsg);

                    } else {

                        sender.sendMessage(reloadCmd);
                        sender.sendMessage(enableCmd);
                        sender.sendMessage(disableCmd);

                    }
                } else {

                    sender.sendMessage(reloadCmd);
                    sender.sendMessage(enableCmd);
                    sender.sendMessage(disableCmd);

                }
            } else {

                sender.sendMessage(noPerm);

            }

        }

        // Returning true keeps the server from printing the usage text after these
        // messages.
        return true;
    }

    // The listener whose flags this command toggles; it must be the one registered with the server.
    DeathListener getDeathListener() {
        return deathListener;
    }

    /**
     * Each message has '&' colour codes turned into real ones, so "&cDone" is sent as red "Done".
     */
    void loadValues(FileConfiguration config) {
        altConfig = config;
        noPerm = ChatColor.translateAlternateColorCodes('&', config.getString("no-permission"));
        reloadCmd = ChatColor.translateAlternateColorCodes('&', config.getString("reload-command"));
        enableCmd = ChatColor.translateAlternateColorCodes('&', config.getString("enable-command"));
        disableCmd = ChatColor.translateAlternateColorCodes('&', config.getString("disable-command"));
        enabledMsg = ChatColor.translateAlternateColorCodes('&', config.getString("plugin-enabled"));
        disabledMsg = ChatColor.translateAlternateColorCodes('&', config.getString("plugin-disabled"));
        reloadedMsg = ChatColor.translateAlternateColorCodes('&', config.getString("plugin-reloaded"));
        // A missing key reads as false, which lets every player respawn instantly without a
        // permission.
        deathListener.isPermRequired = config.getBoolean("permission-required-for-respawn");
    }
}
