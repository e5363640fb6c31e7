// Stand-in: not the real Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** A click in the inventory that the player has open; the clicked one is null outside its window. */
public class InventoryClickEvent extends Event {
	private final HumanEntity who;
	private final Inventory inventory, clicked;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, Inventory clicked) {
		this.who = who;
		this.inventory = inventory;
		this.clicked = clicked;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}
}
