/*
 * On every teleport, stores in lastTeleportToPlayer the first online player standing exactly at
 * the destination (world, coordinates, yaw and pitch must all match). With no match, the earlier
 * entry for the teleporting player is kept.
 */
package garlerio.events;

import garlerio.staffmode.DataLists;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class OnTeleportToPlayer implements Listener {

    @EventHandler
    public void event (PlayerTeleportEvent e) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (e.getTo().equals(p.getLocation())) {
                DataLists.lastTeleportToPlayer.put(e.getPlayer(), p);
                break;
            }
        }
    }
}
