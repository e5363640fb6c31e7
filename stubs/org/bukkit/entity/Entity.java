// Stand-in: not the real Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public interface Entity {
	Location getLocation();

	boolean teleport(Location location, TeleportCause cause);

	boolean teleport(Entity destination, TeleportCause cause);
}
