// Stand-in: not the real Bukkit API.
package org.bukkit.event;

/** Every event here can be cancelled; the server reads isCancelled after the listeners ran. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
