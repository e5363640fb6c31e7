// Stand-in: not the real Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** The amount is not kept: every stack here holds one item. */
public class ItemStack {
	private final Material type;
	private final short damage;
	private String displayName;

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return damage;
	}

	/** A copy: changes reach the item only through setItemMeta. Air has none. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : new Meta(displayName);
	}

	public boolean setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
		return true;
	}

	private static final class Meta implements ItemMeta {
		private String name;

		Meta(String name) {
			this.name = name;
		}

		@Override
		public String getDisplayName() {
			return name;
		}

		@Override
		public void setDisplayName(String name) {
			this.name = name;
		}
	}
}
