// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the host's clock, which moves only when the host advances it. */
public class BukkitScheduler {
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;

	public void scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(task, now + delay);
	}

	/** Host side: moves the clock on, tick by tick, running each task once its tick has come. */
	public void advance(long ticks) {
		for (long i = 0; i < ticks; i++) {
			now++;
			for (Runnable task : new ArrayList<>(tasks.keySet())) {
				if (tasks.get(task) <= now) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}
}
