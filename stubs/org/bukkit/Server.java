// Stand-in: not the real Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Four methods only; Bukkit's Server declares many more.
 */
public interface Server {
	Collection<? extends Player> getOnlinePlayers();

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);

	ConsoleCommandSender getConsoleSender();
}
