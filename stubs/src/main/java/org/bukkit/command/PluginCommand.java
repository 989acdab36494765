// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** A command named under commands: in plugin.yml; the server runs and tab-completes it through its executor. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		if (executor instanceof TabCompleter) {
			return ((TabCompleter) executor).onTabComplete(sender, this, alias, args);
		}
		return new ArrayList<>();
	}
}
