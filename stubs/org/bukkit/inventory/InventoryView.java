// Stand-in: not the real Bukkit API.
package org.bukkit.inventory;

public abstract class InventoryView {
}
