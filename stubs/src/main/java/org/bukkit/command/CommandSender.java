// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
