/*
 * When a player joins, hides from them each player listed in invisStaffModePlayers, so vanished
 * staff stay hidden from newcomers.
 */
package garlerio.events;

import garlerio.staffmode.DataLists;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoin implements Listener {

    @EventHandler
    public void event (PlayerJoinEvent e) {
        for (Player p : DataLists.invisStaffModePlayers) {
            e.getPlayer().hidePlayer(p);
        }
    }
}
