// Stand-in: not the real Bukkit API.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	boolean isEnabled();
}
