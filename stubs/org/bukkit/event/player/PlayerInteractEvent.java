// Stand-in: not the real Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {
	private final EquipmentSlot hand;
	private final ItemStack item;

	/**
	 * No action, block or block face, which Bukkit's constructor takes.
	 */
	public PlayerInteractEvent(Player player, EquipmentSlot hand, ItemStack item) {
		super(player);
		this.hand = hand;
		this.item = item;
	}

	public EquipmentSlot getHand() {
		return hand;
	}

	public ItemStack getItem() {
		return item;
	}
}
