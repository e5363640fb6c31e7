/*
 * Wraps one Player with the staff-mode actions: entering and leaving staff mode, vanish,
 * spectator, random teleport and viewing another player's inventory or ender chest. The wrapper
 * holds only the player; all shared state sits in DataLists' static collections, so wrappers made
 * on the fly for the same player agree. ON stores a StaffModePlayerData record that OFF reads
 * back, so OFF needs an earlier ON. Each item action first checks its own garlerio.item
 * permission.
 */
package garlerio.api;

import garlerio.Messages;
import garlerio.Settings;
import garlerio.staffmode.DataLists;
import garlerio.staffmode.StaffModePlayerData;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GarlerioPlayer {
	
	Player player;
	
	public GarlerioPlayer(Player player) {
		this.player = player;
	}
	
	/**
	 * 
	 * @return true if the Player is in the staffmode, else false
	 */
	public boolean isInStaffMode() {
		// Membership is by key in playersInStaffMode, which setStaffMode adds on ON and removes at
		// the end of OFF.
		if(DataLists.playersInStaffMode.containsKey(player)) {
			return true;
		}
		return false;
	}
	
	public void setStaffMode(TOGGLE toggle) {
		if(toggle == TOGGLE.ON) {
			// The record is built and stored before the inventory is cleared and the game mode
			// changed; OFF restores game mode, location, inventory and flight from its fields.
			StaffModePlayerData data = new StaffModePlayerData(player);
			DataLists.playersInStaffMode.put(player, data);
			player.setGameMode(GameMode.SURVIVAL);
			player.setAllowFlight(true);
			player.setFlying(true);
			player.getInventory().clear();
			player.getInventory().setItem(0, addItem(Material.COMPASS, 0, Settings.itemName_RandomTeleport));
			player.getInventory().setItem(2, addItem(Material.NETHER_STAR, 0, Settings.itemName_Spectator));
			player.getInventory().setItem(3, addItem(Material.CHEST, 0, Settings.itemName_SeeInv));
			player.getInventory().setItem(4, addItem(Material.ENDER_CHEST, 0, Settings.itemName_SeeEnderchest));
			// Runs after the put above, so this player counts as staff and is not hidden from
			// itself, and other staff are not hidden from it.
			for(Player allPlayers : Bukkit.getOnlinePlayers()) {
				if(!new GarlerioPlayer(allPlayers).isInStaffMode()) {
					allPlayers.hidePlayer(player);
				}
			}
			// Lets the new staff member see staff who are already vanished, before joining that
			// set.
			for(Player staffPlayers : DataLists.invisStaffModePlayers) {
				player.showPlayer(staffPlayers);
			}
			DataLists.invisStaffModePlayers.add(player);
			// Slot 1 is filled last, with the damage-10 item named by itemName_Vanish_OFF,
			// matching the vanished state just entered; setVanish swaps it later.
			player.getInventory().setItem(1, addItem(Material.INK_SACK, 10, Settings.itemName_Vanish_OFF));
			player.sendMessage(Messages.staffModeEnabled);
		}else if (toggle == TOGGLE.OFF) {
			// Stays in the map until the end, so isInStaffMode remains true while the state is
			// restored.
			StaffModePlayerData data = DataLists.playersInStaffMode.get(player);
			for(Player allPlayers : Bukkit.getOnlinePlayers()) {
				allPlayers.showPlayer(player);
			}
			// Re-hides vanished staff from this player, who is now back among non-staff.
			for(Player staffPlayer : DataLists.invisStaffModePlayers) {
				player.hidePlayer(staffPlayer);
			}
			DataLists.invisStaffModePlayers.remove(player);
			player.setGameMode(data.gamemode);
			player.teleport(data.location, PlayerTeleportEvent.TeleportCause.PLUGIN);
			player.getInventory().clear();
			player.getInventory().setContents(data.invContents);
			player.setAllowFlight(data.allowFlight);
			player.setFlying(data.flying);
			DataLists.playersInStaffMode.remove(player);
			player.sendMessage(Messages.staffModeDisabled);
		}
		
	}
	
	/**
	 * Looks up DataLists.lastTeleportToPlayer with this player as key.
	 */
	public Player getlastTeleportToPlayer() {
		return DataLists.lastTeleportToPlayer.get(player);
	}
	
	/**
	 * Teleport the player to a random online player who is not in the staffmode
	 */
	public void teleportToRandomPlayer() {
		if(!player.hasPermission("garlerio.item.randomteleport")) {
			player.sendMessage(Messages.noPermissionStaffModeItem);
			return;
		}
		// Compares counts only; when they are equal no candidate is left.
		if(Bukkit.getOnlinePlayers().size() == DataLists.playersInStaffMode.size()) {
			player.sendMessage(Messages.FoundNoOneToTeleportTo);
			return;
		}
		Player randomPlayer = (Player) Bukkit.getOnlinePlayers().toArray()[new Random().nextInt(Bukkit.getOnlinePlayers().size())];
		// Picking itself or a staff member retries by recursion with a fresh draw. With 5 online,
		// 2 of them staff including this player, each draw succeeds with chance 3/5.
		if(randomPlayer.equals(player) || DataLists.playersInStaffMode.containsKey(randomPlayer)) {
			teleportToRandomPlayer();
		}else {
			player.teleport(randomPlayer, PlayerTeleportEvent.TeleportCause.PLUGIN);
			player.sendMessage(Messages.teleportedTo.replace("<PLAYERNAME>", randomPlayer.getName()));
		}
	}
	/**
	 * Hide the player from everyone not in the staffmode, or show them again
	 * @param toggle ON to vanish, OFF to become visible
	 */
	public void setVanish(TOGGLE toggle) {
		if(!player.hasPermission("garlerio.item.vanish")) {
			player.sendMessage(Messages.noPermissionStaffModeItem);
			return;
		}
		// ON hides from non-staff only, so other staff still see this player. The slot 1 item
		// switches between damage 10 (vanished) and damage 8 (visible) with the matching
		// configured name.
		if(toggle == TOGGLE.ON) {
			for(Player allPlayers : Bukkit.getOnlinePlayers()) {
				if(!new GarlerioPlayer(allPlayers).isInStaffMode()) {
					allPlayers.hidePlayer(player);
				}
			}
			DataLists.invisStaffModePlayers.add(player);
			player.getInventory().setItem(1, addItem(Material.INK_SACK, 10, Settings.itemName_Vanish_OFF));
			player.sendMessage(Messages.vanishOn);
		}if(toggle == TOGGLE.OFF) {
			for(Player allPlayers : Bukkit.getOnlinePlayers()) {
				allPlayers.showPlayer(player);
			}
			DataLists.invisStaffModePlayers.remove(player);
			player.getInventory().setItem(1, addItem(Material.INK_SACK, 8, Settings.itemName_Vanish_ON));
			player.sendMessage(Messages.vanishOff);
		}
	}

	/**
	 * Set the player in spectator gamemode or swap them back to the gamemode they had before.
	 */
	public void toggleSpectator() {
		if(!player.hasPermission("garlerio.item.spectator")) {
			player.sendMessage(Messages.noPermissionStaffModeItem);
			return;
		}
		// The previous mode is kept in gamemodeBeforeSpector between the two calls; leaving
		// spectator restores it and turns flight back on, as staff mode runs in survival with
		// flight.
		if(player.getGameMode() == GameMode.SPECTATOR) {
			player.setGameMode(DataLists.gamemodeBeforeSpector.get(player));
			player.setAllowFlight(true);
			player.setFlying(true);
			DataLists.gamemodeBeforeSpector.remove(player);
			player.sendMessage(Messages.spectatorOff);
		}else {
			DataLists.gamemodeBeforeSpector.put(player, player.getGameMode());
			player.setGameMode(GameMode.SPECTATOR);
			player.sendMessage(Messages.spectatorOn);
		}
	}
	
	/**
	 * Display the inventory of the given player
	 */
	public void showInv(Player invPlayer) {
		if(!player.hasPermission("garlerio.item.inventory")) {
			player.sendMessage(Messages.noPermissionStaffModeItem);
			return;
		}
		// A mark in alreadyHasOpenInv makes this call only clear it and open nothing, whatever the
		// target. A null target does nothing.
		if(DataLists.alreadyHasOpenInv.contains(player)) {
			DataLists.alreadyHasOpenInv.remove(player);
			return;
		}
		if(invPlayer != null) {
			player.openInventory(invPlayer.getInventory());
			player.sendMessage(Messages.seeInventoryOf.replace("<PLAYERNAME>", invPlayer.getName()));
		}
	}
	
	/**
	 * Display the enderchest of the given player
	 */
	public void showEnderchest(Player enderInvPlayer) {
		if(!player.hasPermission("garlerio.item.enderchest")) {
			player.sendMessage(Messages.noPermissionStaffModeItem);
			return;
		}
		// Uses the same alreadyHasOpenInv set as showInv, so a mark is consumed by whichever of
		// the two runs next.
		if(DataLists.alreadyHasOpenInv.contains(player)) {
			DataLists.alreadyHasOpenInv.remove(player);
			return;
		}
		if(enderInvPlayer != null) {
			player.openInventory(enderInvPlayer.getEnderChest());
			player.sendMessage(Messages.seeEnderchestOf.replace("<PLAYERNAME>", enderInvPlayer.getName()));
		}
	}
	
	/**
	 * Builds a one-item stack with the given damage value, cast to byte, and the given display
	 * name; the edited meta is written back with setItemMeta.
	 */
	private ItemStack addItem(Material material, int itemDamage, String name) {
		ItemStack item = new ItemStack(material, 1, (byte) itemDamage);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);
		item.setItemMeta(itemMeta);
		return item;
	}
	
}
