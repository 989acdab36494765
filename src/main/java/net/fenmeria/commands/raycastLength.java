/*
 * Handles /raycastlength <x> <y> <z>, which saves three whole numbers as the per-axis ray-cast
 * distances used when placeholders are rewritten.
 */
package net.fenmeria.commands;

import net.fenmeria.config.Config;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class raycastLength implements CommandExecutor {
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender.hasPermission("click.raycastlength")) {
			// Exactly three arguments are needed; any other count only prints the usage line.
			if (args.length == 3) {
				Config config = new Config("./plugins/Click/Data/DontChange", "config");
				String xStr = args[0];
				String yStr = args[1];
				String zStr = args[2];
				// These defaults of 1000 are always replaced, because a parse failure returns
				// before saving.
				int x = 1000;
				int y = 1000;
				int z = 1000;
				
				
				
				try {
					// If a number fails to parse, nothing is saved.
					x = Integer.parseInt(xStr);
					y = Integer.parseInt(yStr);
					z = Integer.parseInt(zStr);
				}catch (Exception ex)
				{
					sender.sendMessage("§cA error ocurred whilst trying to use /raycastlength");
					return true;
				}

				// Negative numbers and zero parse fine and are stored as given.
				Config.set("raycast.x", x);
				Config.set("raycast.y", y);
				Config.set("raycast.z", z);

				sender.sendMessage("§8» §7Die Maximale Länge wurde gesetzt. (X: " + x + ", Y: " + y + ", Z: " + z + ")");

			} else {
				sender.sendMessage("§8» §7Bitte benutze \"/raycastlength <x> <y> <z>");
			}
		} else {
			sender.sendMessage("§8» §7Dazu hast du keine Rechte!");
		}
		// Returning true in every case stops Bukkit from adding its own usage message.
		return true;
	}
}
