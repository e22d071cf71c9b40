// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Runs tasks on the ticks that the host advances with tick(n); a delay of 0 means the next tick. */
public class CraftScheduler implements BukkitScheduler {
	private final List<CraftTask> tasks = new ArrayList<>();
	private int ids;
	private long currentTick;

	class CraftTask implements BukkitTask {
		final int id = ++ids;
		final Plugin owner;
		final Runnable task;
		final long period;
		long next;
		boolean cancelled;

		CraftTask(Plugin owner, Runnable task, long delay, long period) {
			this.owner = owner;
			this.task = task;
			this.period = period;
			next = currentTick + Math.max(1, delay);
		}

		public int getTaskId() { return id; }

		public Plugin getOwner() { return owner; }

		public boolean isCancelled() { return cancelled; }

		public void cancel() { cancelled = true; }
	}

	private BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
		// The server throws IllegalPluginAccessException here; this stub throws
		// IllegalStateException, so code catching the server's type will not catch it.
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
		CraftTask t = new CraftTask(plugin, task, delay, period);
		tasks.add(t);
		return t;
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, 0); }

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return runTaskLater(plugin, task, delay).getTaskId();
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		for (CraftTask t : tasks) {
			if (t.owner == plugin) t.cancel();
		}
	}

	public List<BukkitTask> getPendingTasks() {
		tasks.removeIf(t -> t.cancelled);
		return new ArrayList<>(tasks);
	}

	/**
	 * Time moves only when the host calls tick(n), unlike the server, which advances ticks on its
	 * own; tasks never run without such calls.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (CraftTask t : new ArrayList<>(tasks)) {
				if (t.cancelled || t.next > currentTick) continue;
				if (t.period > 0) t.next += t.period;
				else t.cancel();
				try {
					t.task.run();
				} catch (Throwable e) {
					System.err.println("Task #" + t.id + " for " + t.owner.getName() + " generated an exception");
					e.printStackTrace();
				}
			}
			tasks.removeIf(t -> t.cancelled);
		}
	}
}
