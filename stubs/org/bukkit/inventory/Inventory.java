// Stand-in: not the real Bukkit API.
package org.bukkit.inventory;

public interface Inventory {
	String getName();

	/** A copy of the slots, null where a slot is empty. */
	ItemStack[] getContents();

	void setContents(ItemStack[] items);

	void setItem(int index, ItemStack item);

	void clear();
}
