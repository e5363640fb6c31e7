/*
 * Switches staff mode off for a player who quits while in it; players not in staff mode are left
 * untouched.
 */
package garlerio.events;

import garlerio.api.GarlerioPlayer;
import garlerio.api.TOGGLE;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnDisconnect implements Listener {

    @EventHandler
    public void event (PlayerQuitEvent e) {
        GarlerioPlayer p = new GarlerioPlayer(e.getPlayer());
        if (p.isInStaffMode())
            p.setStaffMode(TOGGLE.OFF);
    }

}
