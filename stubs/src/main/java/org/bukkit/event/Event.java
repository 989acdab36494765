// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit.event;

/** An event the server hands to the listeners; the server acts on its cancel state afterwards. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
