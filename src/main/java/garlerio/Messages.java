/*
 * Loads messages.yml into static strings that other classes send to players. registerMessages
 * copies the bundled default into the data folder when no file exists, loads it, and stores each
 * entry with the shared prefix in front and '&' color codes translated. The static fields read
 * Main.plugin when the class is first used, so that must be set first. The message fields stay
 * unset until registerMessages succeeds.
 */
package garlerio;

import garlerio.main.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {
	private static Main plugin = Main.plugin;
	private static File messagesFile = new File(plugin.getDataFolder(), "messages.yml");
	private static FileConfiguration messages = new YamlConfiguration();
	/**
	 * Prepended to every message before translation, so its & codes are converted along with the
	 * message's own.
	 */
	public static String prefix = "&8[&4&lGarlerio&8]&r ";
	
	public static String commandOnlyByPlayer;
	public static String noPermissionForCommand;
	public static String noPermissionStaffModeItem;
	public static String staffModeEnabled;
	public static String staffModeDisabled;
	public static String teleportedTo;
	public static String FoundNoOneToTeleportTo;
	public static String vanishOn;
	public static String vanishOff;
	public static String spectatorOn;
	public static String spectatorOff;
	public static String seeInventoryOf;
	public static String seeEnderchestOf;
	
	public static void registerMessages() {
		// Only a missing file is replaced with the bundled default; an existing one, edited or
		// not, is kept.
		if(!(messagesFile.exists())) {
			messagesFile.getParentFile().mkdirs();
			plugin.saveResource("messages.yml", false);
		}
		try {
			messages.load(messagesFile);
		}catch (Exception e) {
			// On a load failure the method returns before assigning any field, so messages from an
			// earlier successful call stay in place (null on the first call).
			Bukkit.getPluginManager().disablePlugin(plugin);
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"Something went wrong while reading messages.yml. Disabling Garlerio.");
			e.printStackTrace();
			return;
		}
		// A key absent from the file yields null, which string concatenation renders as the text
		// null after the prefix. Three of these, teleportedTo, seeInventoryOf and seeEnderchestOf,
		// are later searched for the <PLAYERNAME> placeholder.
		commandOnlyByPlayer = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("commandOnlyByPlayer"));
		noPermissionForCommand = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("noPermissionForCommand"));
		noPermissionStaffModeItem = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("noPermissionStaffModeItem"));
		staffModeEnabled = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("staffModeEnabled"));
		staffModeDisabled = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("staffModeDisabled"));
		teleportedTo = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("teleportedTo"));
		FoundNoOneToTeleportTo = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("FoundNoOneToTeleportTo"));
		vanishOn = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("vanishOn"));
		vanishOff = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("vanishOff"));
		spectatorOn = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("spectatorOn"));
		spectatorOff = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("spectatorOff"));
		seeInventoryOf = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("seeInventoryOf"));
		seeEnderchestOf = ChatColor.translateAlternateColorCodes('&', prefix+messages.getString("seeEnderchestOf"));
		
	}
	
}
