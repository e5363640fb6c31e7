/*
 * Captures a player's game mode, location, inventory contents and flight flags once, in the
 * constructor, so the values stay as they were at that moment.
 */
package garlerio.staffmode;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StaffModePlayerData {

    public Player player;
    public GameMode gamemode;
    public Location location;
    public ItemStack[] invContents;
    public boolean allowFlight, flying;

    public StaffModePlayerData(Player player) {
        this.player = player;
        gamemode = player.getGameMode();
        // getLocation returns a new Location, so later movement does not change this saved one.
        location = player.getLocation();
        invContents = player.getInventory().getContents();
        allowFlight = player.getAllowFlight();
        flying = player.isFlying();
    }

}
