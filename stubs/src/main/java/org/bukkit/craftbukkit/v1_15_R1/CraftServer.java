// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_15_R1.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_15_R1.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_15_R1.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The server without a client or network: the host loads and enables plugins, makes worlds, lets players join
 * and leave, and advances the ticks.
 */
public class CraftServer implements Server {
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final CraftScheduler scheduler = new CraftScheduler();
	private final List<CraftPlayer> players = new ArrayList<>();
	private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
	private final MinecraftServer console = new MinecraftServer();

	public CraftServer() { Bukkit.setServer(this); }

	public MinecraftServer getServer() { return console; }

	@Override
	public SimplePluginManager getPluginManager() { return pluginManager; }

	@Override
	public CraftScheduler getScheduler() { return scheduler; }

	@Override
	public Collection<CraftPlayer> getOnlinePlayers() { return new ArrayList<>(players); }

	@Override
	public int broadcastMessage(String message) {
		System.out.println(message);
		for (Player p : players) p.sendMessage(message);
		return players.size();
	}

	@Override
	public ScoreboardManager getScoreboardManager() { return CraftScoreboard::new; }

	@Override
	public CraftWorld getWorld(String name) { return worlds.get(name); }

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) { return new CraftInventory(size, title); }

	@Override
	public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new CraftInventory(type.getDefaultSize(), title);
	}

	@Override
	public void reload() {
		pluginManager.disablePlugins();
		pluginManager.enablePlugins();
	}

	/** Makes the world and its spawn chunk. */
	public CraftWorld createWorld(String name, ChunkGenerator generator) {
		CraftWorld world = new CraftWorld(name, generator);
		worlds.put(name, world);
		world.getChunkAt(0, 0);
		return world;
	}

	/** A player logs in at the first world's spawn: PlayerJoinEvent. */
	public CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(this, name, worlds.values().iterator().next().getSpawnLocation());
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player, "§e" + name + " joined the game"));
		return player;
	}

	/** A player logs out: an open window is closed, then PlayerQuitEvent, then the player is gone. */
	public void leave(CraftPlayer player) {
		if (!players.contains(player)) return;
		player.closeInventory();
		pluginManager.callEvent(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game"));
		players.remove(player);
	}

	public void tick(int ticks) { scheduler.tick(ticks); }

	/** Runs a command line without its slash; an executor that answers false brings the usage. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(parts[0]);
			if (command != null && plugin.isEnabled()) {
				try {
					command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
				} catch (RuntimeException e) {
					e.printStackTrace();
					sender.sendMessage("An internal error occurred while attempting to perform this command");
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}
}
