// Stand-in for the Minecraft server, not the real one: an inventory held in memory.
package standin;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandinInventory implements PlayerInventory {
	private final String name;
	private final Player owner;
	private ItemStack[] slots;

	StandinInventory(String name, int size, Player owner) {
		this.name = name;
		this.owner = owner;
		slots = new ItemStack[size];
	}

	public Player getOwner() {
		return owner;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ItemStack[] getContents() {
		return slots.clone();
	}

	@Override
	public void setContents(ItemStack[] items) {
		slots = Arrays.copyOf(items, slots.length);
	}

	@Override
	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	@Override
	public void clear() {
		Arrays.fill(slots, null);
	}

	/** Puts the item in the first empty slot, as a /give does. */
	void add(ItemStack item) {
		int index = Arrays.asList(slots).indexOf(null);
		if (index >= 0) {
			slots[index] = item;
		}
	}
}
