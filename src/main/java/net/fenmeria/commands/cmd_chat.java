/*
 * Makes a player sender say its arguments through Player.chat, joined by spaces. Other senders get
 * no output.
 */
package net.fenmeria.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmd_chat implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			String message = "";
			for (int i = 0; i < args.length; i++) {
				// Each word is followed by a space, so ["hi", "all"] becomes "hi all " with a
				// trailing space.
				message += args[i] + " ";
			}
			((Player) sender).chat(message);
			return true;
		} else {
			return true;
		}
	}
}
