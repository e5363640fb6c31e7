/*
 * Plugin entry point: onEnable stores the instance, loads settings and messages, then wires the
 * staffmode command and the five listeners; onDisable takes every player still in staff mode out
 * of it.
 */
package garlerio.main;

import garlerio.Messages;
import garlerio.Settings;
import garlerio.api.GarlerioPlayer;
import garlerio.api.TOGGLE;
import garlerio.events.CancelInStaffMode;
import garlerio.events.OnDisconnect;
import garlerio.events.OnInteract;
import garlerio.events.OnJoin;
import garlerio.events.OnTeleportToPlayer;
import garlerio.staffmode.DataLists;
import garlerio.staffmode.StaffModeCmd;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Static handle to the running plugin, null until onEnable runs.
     */
    public static Main plugin;

    @Override
    public void onEnable() {
        plugin = this;
        // Settings and messages load before the command and listeners are registered, because
        // those read Settings and Messages fields.
        Settings.registerSettings();
        Messages.registerMessages();
        // Needs "staffmode" declared in the plugin description; otherwise getPluginCommand returns
        // null and enabling throws here.
        Bukkit.getPluginCommand("staffmode").setExecutor(new StaffModeCmd());
        Bukkit.getPluginManager().registerEvents(new CancelInStaffMode(), this);
        Bukkit.getPluginManager().registerEvents(new OnInteract(), this);
        Bukkit.getPluginManager().registerEvents(new OnTeleportToPlayer(), this);
        Bukkit.getPluginManager().registerEvents(new OnDisconnect(), this);
        Bukkit.getPluginManager().registerEvents(new OnJoin(), this);
        Bukkit.getConsoleSender().sendMessage("Garlerio has succesfully been enabled");
    }

    @Override
    public void onDisable() {
        // Everyone still in staff mode is switched off when the plugin stops.
        // A copy, because leaving staff mode removes the player from the map.
        for (Player p : new ArrayList<>(DataLists.playersInStaffMode.keySet())) {
            new GarlerioPlayer(p).setStaffMode(TOGGLE.OFF);
        }
        Bukkit.getConsoleSender().sendMessage("Garlerio has succesfully been disabled");
    }
}
