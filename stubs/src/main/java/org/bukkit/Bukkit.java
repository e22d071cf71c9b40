// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }

	/**
	 * Replaces any server already set, unlike Bukkit, which throws when the server is set a second
	 * time.
	 */
	public static void setServer(Server s) { server = s; }

	public static PluginManager getPluginManager() { return server.getPluginManager(); }

	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }

	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

	public static void reload() { server.reload(); }
}
