// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

public final class Bukkit {

	public static PluginManager getPluginManager() {
		return Server.current.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return Server.current.scheduler;
	}

	public static Collection<Player> getOnlinePlayers() {
		return Server.current.players.values();
	}

	public static Player getPlayer(String name) {
		for (Player player : getOnlinePlayers()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}
}
