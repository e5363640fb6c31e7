// Stand-in: not the real Bukkit API.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	/** Every @EventHandler method of the listener then gets the events that are instances of its parameter. */
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);

	/** Runs onDisable; the plugin's listeners and commands no longer run. */
	void disablePlugin(Plugin plugin);
}
