// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
	}

	public synchronized void cancel() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		task.cancel();
	}
}
