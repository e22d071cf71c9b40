package net.galririx.pokemon;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.galririx.onevsone.OneVersusOne;
import net.galririx.pokemon.command.CommandBuild;
import net.galririx.pokemon.mysql.MySQL;
import net.galririx.pokemon.other.EntityHandler;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.SimplePluginManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * The plugin as the server runs it: VerifyManager and the plugin loaded from their plugin.yml into the server
 * stand-in and enabled, the world "world" made with the plugin's generator, and empty tables.
 */
public abstract class ServerTest {
	protected CraftServer server;
	protected SimplePluginManager plugins;
	protected Main plugin;
	protected CraftWorld world;

	@BeforeEach
	void startServer() throws Exception {
		server = new CraftServer();
		plugins = server.getPluginManager();
		plugins.loadPlugin(getClass().getResource("/verifymanager/plugin.yml"), getClass().getClassLoader());
		plugin = (Main) plugins.loadPlugin(getClass().getResource("/plugin.yml"), getClass().getClassLoader());
		plugins.enablePlugins();
		world = server.createWorld("world", plugin.getDefaultWorldGenerator("world", null));
		for (String table : new String[] { "WildPokemon", "Pokemon", "PokePlayer", "PokeTrainer" }) {
			MySQL.Update("TRUNCATE TABLE " + table);
		}
		CommandBuild.inbuild = false;
	}

	@AfterEach
	void stopServer() {
		for (CraftPlayer p : server.getOnlinePlayers()) server.leave(p);
		plugins.disablePlugins();
		EntityHandler.entities.clear();
		OneVersusOne.ingame.clear();
		OneVersusOne.getAsked().clear();
	}

	/** Rows of a query, each as its columns' values. */
	protected static List<List<String>> rows(String sql) throws SQLException {
		List<List<String>> rows = new ArrayList<>();
		ResultSet rs = MySQL.executeQuery(sql);
		while (rs.next()) {
			List<String> row = new ArrayList<>();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.add(rs.getString(i));
			rows.add(row);
		}
		return rows;
	}

	protected void call(Event event) {
		plugins.callEvent(event);
	}

	/** A new player who chose a team and a starter in the starter menu. */
	protected CraftPlayer starter(String name, int teamSlot, int starterSlot) {
		CraftPlayer p = server.join(name);
		click(p, teamSlot);
		click(p, starterSlot);
		return p;
	}

	/** A click on a raw slot of the player's open view. */
	protected InventoryClickEvent click(CraftPlayer p, int rawSlot) {
		InventoryClickEvent event = new InventoryClickEvent(p.getOpenInventory(), InventoryType.SlotType.CONTAINER, rawSlot);
		call(event);
		return event;
	}

	/** A right click with the item in the given hotbar slot. */
	protected PlayerInteractEvent use(CraftPlayer p, int hotbarSlot) {
		p.getInventory().setHeldItemSlot(hotbarSlot);
		PlayerInteractEvent event = new PlayerInteractEvent(p);
		call(event);
		return event;
	}

	protected static <T> List<T> sent(CraftPlayer p, Class<T> type) {
		List<T> packets = new ArrayList<>();
		for (Object packet : p.getHandle().playerConnection.sentPackets) {
			if (type.isInstance(packet)) packets.add(type.cast(packet));
		}
		return packets;
	}
}
