// Stand-in for the server console.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

    public void sendMessage(String message) {
        // Keeps § colour codes, which the server console renders or strips.
        System.out.println(message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }
}
