/*
 * Reads hotbar item display names from config.yml into static strings used when staff mode builds
 * its items. registerSettings writes the default config only when the file is absent, logging
 * which case applied, then translates '&' color codes in each itemNames entry.
 */
package garlerio;

import garlerio.main.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

public class Settings {
	
	public static String itemName_RandomTeleport;
	public static String itemName_Vanish_ON;
	public static String itemName_Vanish_OFF;
	public static String itemName_Spectator;
	public static String itemName_SeeInv;
	public static String itemName_SeeEnderchest;
	
	public static void registerSettings() {
		Main plugin = Main.plugin;
		File configFile = new File(plugin.getDataFolder(), "config.yml");
		if(!(configFile.exists())) {
			plugin.getLogger().info("Garlerio config.yml not found, creating!");
			// Only an absent file is written, so an edited config.yml is kept as is.
			plugin.saveDefaultConfig();
		}else {
			plugin.getLogger().info("Garlerio config.yml found, loading!");
		}
		// Must run before staff mode is first enabled, since GarlerioPlayer names its hotbar items
		// from these fields.
		itemName_RandomTeleport = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("itemNames.randomTeleport"));
		itemName_Vanish_ON = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("itemNames.vanishON"));
		itemName_Vanish_OFF = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("itemNames.vanishOFF"));
		itemName_Spectator = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("itemNames.spectator"));
		itemName_SeeInv = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("itemNames.seeInventory"));
		itemName_SeeEnderchest = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("itemNames.seeEnderChest"));
	}
	
	
	
	
}
