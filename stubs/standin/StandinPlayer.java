// Stand-in for the Minecraft server, not the real one: an online player and what their client shows.
package standin;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StandinPlayer implements Player {
	private final Console server;
	private final String name;
	private final StandinInventory inventory = new StandinInventory("container.inventory", 36, this);
	private final StandinInventory enderChest = new StandinInventory("container.enderchest", 27, this);
	final Set<String> permissions = new LinkedHashSet<>();
	private final Set<Player> hidden = new LinkedHashSet<>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying;
	boolean op;
	int heldSlot;
	private StandinInventory open;

	StandinPlayer(Console server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		// Messages are printed to the console with the player's name in front, instead of being
		// sent to a client.
		server.print("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	@Override
	public Location getLocation() {
		return location;
	}

	/** Fires a PlayerTeleportEvent and moves the player unless a listener cancelled it. */
	@Override
	public boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
		// This stub ignores the teleport cause, whereas Bukkit passes it into the event it fires.
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, to);
		server.callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		location = event.getTo();
		return true;
	}

	@Override
	public boolean teleport(Entity destination, PlayerTeleportEvent.TeleportCause cause) {
		return teleport(destination.getLocation(), cause);
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	/** As on a server, survival takes flight away and spectator gives it. */
	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
		// In this stub, creative mode leaves flight off, unlike a Minecraft server, where creative
		// players may fly.
		allowFlight = flying = mode == GameMode.SPECTATOR;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean value) {
		flying = value;
	}

	@Override
	public StandinInventory getInventory() {
		return inventory;
	}

	@Override
	public Inventory getEnderChest() {
		return enderChest;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		open = (StandinInventory) inventory;
		// This stub returns an empty view, unlike Bukkit, whose view reports the opened inventory
		// and the viewing player.
		return new InventoryView() {
		};
	}

	public StandinInventory getOpenInventory() {
		return open;
	}

	/** As on a server, an empty hand holds air. */
	@Override
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item != null ? item : new ItemStack(Material.AIR, 0, (short) 0);
	}

	/** As on a server, a player cannot hide themselves from themselves. */
	@Override
	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player);
		}
	}

	@Override
	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	/** What the `info` line prints. */
	String info() {
		StringBuilder text = new StringBuilder(name + ": " + gameMode + ", allow-flight " + allowFlight
				+ ", flying " + flying + ", at " + location);
		ItemStack[] items = inventory.getContents();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				String itemName = items[i].getItemMeta().getDisplayName();
				text.append("\n  slot ").append(i).append(": ").append(items[i].getType()).append(' ')
						.append(items[i].getDurability()).append(itemName == null ? "" : " " + itemName);
			}
		}
		if (open != null) {
			text.append("\n  open: ").append(open.getName()).append(" of ").append(open.getOwner().getName());
		}
		text.append("\n  cannot see:");
		for (Player player : hidden) {
			text.append(' ').append(player.getName());
		}
		return text.toString();
	}
}
