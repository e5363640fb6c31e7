// Stand-in: not the real Bukkit API.
package org.bukkit;

public enum Material {
	AIR, COMPASS, INK_SACK, NETHER_STAR, CHEST, ENDER_CHEST
}
