// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.Server;

public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	/** Null for a name that plugin.yml does not list under commands:. */
	public PluginCommand getCommand(String name) {
		return Server.current.commands.get(name);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(Server.current.plugin);
	}
}
