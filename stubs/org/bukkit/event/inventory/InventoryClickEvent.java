// Stand-in: not the real Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** A click in the inventory that the player has open; here the clicked one is the open one. */
public class InventoryClickEvent extends Event {
	private final HumanEntity who;
	private final Inventory inventory;

	public InventoryClickEvent(HumanEntity who, Inventory inventory) {
		this.who = who;
		this.inventory = inventory;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getClickedInventory() {
		return inventory;
	}
}
