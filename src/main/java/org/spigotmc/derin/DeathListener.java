/*
 * Respawns a dying player at once while the enabled flag is set, and when permission is required,
 * only if they hold instantrespawn.respawn.
 */
package org.spigotmc.derin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

class DeathListener implements Listener {

    boolean isPluginEnabled = true;
    boolean isPermRequired = true;

    @EventHandler
    public void onDeathEvent(PlayerDeathEvent death) {
        if (isPluginEnabled && ((isPermRequired && death.getEntity().hasPermission("instantrespawn.respawn")) || !isPermRequired)) {
            death.getEntity().spigot().respawn();
        }
    }
}
