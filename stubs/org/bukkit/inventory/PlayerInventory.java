// Stand-in: not the real Bukkit API.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
