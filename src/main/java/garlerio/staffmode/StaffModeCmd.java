/*
 * Runs /staffmode: only a player holding garlerio.command may use it, and each use flips their
 * staff mode between on and off. Every branch returns true, so Bukkit never prints the command's
 * usage text.
 */
package garlerio.staffmode;

import garlerio.Messages;
import garlerio.api.GarlerioPlayer;
import garlerio.api.TOGGLE;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffModeCmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Console and command blocks are refused, since staff mode needs a Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.commandOnlyByPlayer);
            return true;
        }
        Player p = (Player) sender;
        if (!p.hasPermission("garlerio.command")) {
            p.sendMessage(Messages.noPermissionForCommand);
            return true;
        }
        GarlerioPlayer fp = new GarlerioPlayer(p);
        if (fp.isInStaffMode()) {
            fp.setStaffMode(TOGGLE.OFF);
        } else {
            fp.setStaffMode(TOGGLE.ON);
        }
        return true;
    }
}
