/*
 * Cancels a fixed set of events whenever the player acting, or being hit or starving, is in staff
 * mode according to a freshly built GarlerioPlayer; the listener keeps no state of its own.
 * Inventory clicks work differently: a staff player may click a clicked inventory named as their
 * own inventory or as an ender chest if they hold the matching permission, and every other click
 * is cancelled with a message.
 */
package garlerio.events;

import garlerio.Messages;
import garlerio.api.GarlerioPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupArrowEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Blocks damage, hunger, block and item actions for players whose GarlerioPlayer reports staff mode.
 */
public class CancelInStaffMode implements Listener {

    @EventHandler
    public void event (EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            // Only cancels, so a cancel set by the damager's handler is never cleared.
            if (new GarlerioPlayer((Player) e.getEntity()).isInStaffMode()) e.setCancelled(true);
        }
    }

    @EventHandler
    public void event (EntityDamageByEntityEvent e) {
        // Only the damager is checked here; a staff player being hit is handled by the
        // EntityDamageEvent handler, which also receives damage-by-entity events.
        if (e.getDamager() instanceof Player) {
            if (new GarlerioPlayer((Player) e.getDamager()).isInStaffMode()) e.setCancelled(true);
        }
    }

    @EventHandler
    public void event (BlockBreakEvent e) {
        if (new GarlerioPlayer(e.getPlayer()).isInStaffMode()) e.setCancelled(true);
    }

    @EventHandler
    public void event (BlockPlaceEvent e) {
        if (new GarlerioPlayer(e.getPlayer()).isInStaffMode()) e.setCancelled(true);
    }

    @EventHandler
    public void event (FoodLevelChangeEvent e) {
        // Only players have their food level frozen; other entities' hunger changes pass through.
        if (e.getEntity() instanceof Player)
            if (new GarlerioPlayer((Player) e.getEntity()).isInStaffMode()) e.setCancelled(true);
    }

    @EventHandler
    public void event (PlayerDropItemEvent e) {
        if (new GarlerioPlayer(e.getPlayer()).isInStaffMode()) e.setCancelled(true);
    }

    @EventHandler
    public void event (PlayerPickupItemEvent e) {
        if (new GarlerioPlayer(e.getPlayer()).isInStaffMode()) e.setCancelled(true);
    }

    @EventHandler
    public void event (PlayerPickupArrowEvent e) {
        if (new GarlerioPlayer(e.getPlayer()).isInStaffMode()) e.setCancelled(true);
    }

    @EventHandler
    public void event (InventoryClickEvent e) {
        // A click outside the window has no clicked inventory.
        if (e.getInventory() == null || e.getClickedInventory() == null) return;
        if (!(e.getWhoClicked() instanceof Player)) return;
        Player p = (Player) e.getWhoClicked();
        if (new GarlerioPlayer(p).isInStaffMode()) {
            // The clicked inventory's name picks the permission: the player inventory and the
            // ender chest each have one, while any other name, for example a chest, has none and
            // always falls through to the cancel.
            if (e.getClickedInventory().getName().equals("container.inventory")) {
                if (p.hasPermission("garlerio.item.inventory.takeitems")) return;
            } else if (e.getClickedInventory().getName().equals("container.enderchest")) {
                if (p.hasPermission("garlerio.item.enderchest.takeitems")) return;
            }
            // Reached only when no permission returned early, so the player is told why before the
            // click is cancelled.
            p.sendMessage(Messages.noPermissionStaffModeItem);
            e.setCancelled(true);
            return;
        }
    }
}
