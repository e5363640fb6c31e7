/*
 * Holds, in static collections, the per-player state that the listeners and the command share.
 * Keys are Player objects, and entries stay until some code removes them.
 */
package garlerio.staffmode;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class DataLists {

    public static HashMap<Player, StaffModePlayerData> playersInStaffMode = new HashMap<>();
    public static HashMap<Player, GameMode> gamemodeBeforeSpector = new HashMap<>();
    public static HashMap<Player, Player> lastTeleportToPlayer = new HashMap<>();
    /**
     * Read by OnJoin to hide these players from each joining player.
     */
    public static ArrayList<Player> invisStaffModePlayers = new ArrayList<>();
    public static ArrayList<Player> alreadyHasOpenInv = new ArrayList<>();

}
