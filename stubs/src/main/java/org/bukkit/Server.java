// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
	PluginManager getPluginManager();

	Collection<? extends Player> getOnlinePlayers();

	int broadcastMessage(String message);

	BukkitScheduler getScheduler();

	ScoreboardManager getScoreboardManager();

	World getWorld(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	Inventory createInventory(InventoryHolder owner, InventoryType type, String title);

	void reload();
}
