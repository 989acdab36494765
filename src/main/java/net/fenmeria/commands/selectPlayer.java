/*
 * Stores the first argument as the "selectedplayer" value that the placeholder rewriting reads as
 * the target name or token.
 */
package net.fenmeria.commands;

import net.fenmeria.config.Config;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class selectPlayer implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender.hasPermission("click.selectplayer")) {
			if (args.length == 1 || args.length == 2) {
				boolean silent = false;
				if (args.length == 2) {
					// This is a substring test, and "-silent" also contains "-s". So any second
					// argument that includes "-s" suppresses the confirmation.
					if (args[1].contains("-s") || args[1].contains("-silent")) {
						silent = true;
					}
				}

				@SuppressWarnings("unused")
				Config config = new Config("./plugins/Click/Data/DontChange", "config");
				// The name is not checked against online players. Tokens such as "$random" are
				// stored as typed and resolved only when a command is rewritten.
				String playerName = args[0];
				Config.set("selectedplayer", playerName);
				
				if (!silent) {
					sender.sendMessage("§8» §7Der Spieler wurde nun ausgewählt!");
				}
				return true;
			} else {
				sender.sendMessage("§8» §7Bitte benutze \"/selectplayer [Spieler]\"");
			}
		} else {
			sender.sendMessage("§8» §7Dazu hast du keine Rechte!");
		}
		return true;
	}
}
