/*
 * Turns clicks by staff-mode players into staff tools: every such interaction is cancelled, and
 * the display name of the held item, compared with names from Settings, picks the action. Clicking
 * air or a block can teleport, toggle vanish or spectator, or open the inventory or ender chest of
 * the player returned by getlastTeleportToPlayer. Right-clicking a player opens that player's
 * inventory or ender chest and records the viewer in alreadyHasOpenInv.
 */
package garlerio.events;

import garlerio.Settings;
import garlerio.api.GarlerioPlayer;
import garlerio.api.TOGGLE;
import garlerio.staffmode.DataLists;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class OnInteract implements Listener {

    @EventHandler
    public void event (PlayerInteractEvent e) {
        // Interact events fire once per hand, so skipping the off hand keeps one click from
        // running an action twice.
        if (e.getHand() == EquipmentSlot.OFF_HAND) return;
        Player p = e.getPlayer();
        GarlerioPlayer fp = new GarlerioPlayer(p);
        if (fp.isInStaffMode()) {
            // Cancelled before the item is checked, so a staff player's click never affects the
            // world, whatever they hold.
            e.setCancelled(true);
            ItemStack item = e.getItem();
            if (item != null) {
                String displayName = item.getItemMeta().getDisplayName();
                if (displayName != null) {
                    // These are separate ifs, not else-ifs: if two configured names were equal, a
                    // single click would run both actions.
                    if (displayName.equals(Settings.itemName_RandomTeleport)) {
                        fp.teleportToRandomPlayer();
                    }
                    if (displayName.equals(Settings.itemName_Vanish_ON)) {
                        fp.setVanish(TOGGLE.ON);
                    }
                    if (displayName.equals(Settings.itemName_Vanish_OFF)) {
                        fp.setVanish(TOGGLE.OFF);
                    }
                    if (displayName.equals(Settings.itemName_Spectator)) {
                        fp.toggleSpectator();
                    }
                    if (displayName.equals(Settings.itemName_SeeInv)) {
                        // Targets the player last teleported to, as recorded in the teleport
                        // listener's map, not a clicked player.
                        fp.showInv(fp.getlastTeleportToPlayer());
                    }
                    if (displayName.equals(Settings.itemName_SeeEnderchest)) {
                        fp.showEnderchest(fp.getlastTeleportToPlayer());
                    }
                }
            }
        }
    }

    @EventHandler
    public void event (PlayerInteractEntityEvent e) {
        if (e.getHand() == EquipmentSlot.OFF_HAND) return;
        if (!(e.getRightClicked() instanceof Player)) return;
        Player p = e.getPlayer();
        GarlerioPlayer fp = new GarlerioPlayer(p);
        if (fp.isInStaffMode()) {
            e.setCancelled(true);
            ItemStack item = p.getItemInHand();
            // An empty hand holds air, which has no item meta.
            if (item != null && item.getItemMeta() != null) {
                String displayName = item.getItemMeta().getDisplayName();
                if (displayName != null) {
                    if (displayName.equals(Settings.itemName_SeeInv)) {
                        fp.showInv((Player) e.getRightClicked());
                        // The viewer is appended to a list, so each such click adds one more
                        // entry.
                        DataLists.alreadyHasOpenInv.add(p);
                    }
                    if (displayName.equals(Settings.itemName_SeeEnderchest)) {
                        fp.showEnderchest((Player) e.getRightClicked());
                        DataLists.alreadyHasOpenInv.add(p);
                    }
                }
            }
        }
    }
}
