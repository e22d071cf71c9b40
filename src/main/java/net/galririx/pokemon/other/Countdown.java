/*
 * Runs as a Bukkit timer task that scheduleTimer starts at once and repeats every 20 ticks, while
 * run counts secondsLeft down from seconds.
 */
package net.galririx.pokemon.other;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Counts down once a second for the two players of a match; when no seconds are left it runs
 * afterTimer and stops.
 */
public class Countdown implements Runnable {

	private final Plugin plugin;
	private final int seconds;
	private int secondsLeft;
	private final Consumer<Countdown> everySecond;
	private final Runnable afterTimer;
	private BukkitTask task;

	public Countdown(Plugin plugin, int seconds, Player one, Player two, Consumer<Countdown> everySecond, Runnable afterTimer) {
		this.plugin = plugin;
		this.seconds = seconds;
		this.secondsLeft = seconds;
		this.everySecond = everySecond;
		this.afterTimer = afterTimer;
	}

	@Override
	public void run() {
		// With seconds 10, everySecond sees 10 down to 1, and the eleventh call, with 0 left, runs
		// afterTimer. With seconds 0, afterTimer runs on the first call.
		if (secondsLeft < 1) {
			afterTimer.run();
			// Only scheduleTimer sets task, so run must be driven by that timer.
			task.cancel();
			return;
		}
		everySecond.accept(this);
		secondsLeft--;
	}

	public int getTotalSeconds() {
		return seconds;
	}

	public int getSecondsLeft() {
		return secondsLeft;
	}

	public void scheduleTimer() {
		task = Bukkit.getScheduler().runTaskTimer(plugin, this, 0L, 20L);
	}
}
