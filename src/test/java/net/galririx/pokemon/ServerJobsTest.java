/*
 * Checks the plugin as a whole on the fixture server. It covers enabling with and without
 * VerifyManager, disabling, the terrain and NPCs from the plugin's generator, and the build and
 * addPokemon commands. It also covers which events are cancelled in and out of build mode, the
 * timed reload, and the public inventory and async database calls. The out helper swaps System.out
 * around an Action so console lines such as the connection messages can be matched. Build mode is
 * one static flag, read through CommandBuild.isInBuild and reset by the fixture before each test,
 * so tests that toggle it start from off.
 */
package net.galririx.pokemon;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.galririx.onevsone.OneVersusOne;
import net.galririx.pokemon.command.CommandBuild;
import net.galririx.pokemon.command.addPokemon;
import net.galririx.pokemon.listener.ItemListener;
import net.galririx.pokemon.listener.ListenerJoin;
import net.galririx.pokemon.mysql.MySQL;
import net.galririx.pokemon.pokemon.PokemonManager;
import net.minecraft.server.v1_15_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_15_R1.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.junit.jupiter.api.Test;

class ServerJobsTest extends ServerTest {
	/**
	 * The reply expected for every malformed /addPokemon.
	 */
	private static final String ADD_USAGE = "/addPokemon <id> <weight> <height> <attack> <defense> <kp>";

	/** What the server prints to System.out while the action runs. */
	private static String out(Action action) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// The stream flushes on every write; finally restores the previous System.out even if the
		// action throws, and the text is read only after that.
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}

	/**
	 * Unlike Runnable, run may throw checked exceptions, so lambdas that call SQL or plugin code
	 * can be passed to out.
	 */
	private interface Action {
		void run() throws Exception;
	}

	@Test // enable makes the tables and registers listeners and commands
	void enable() throws Exception {
		String[] tables = { "WildPokemon", "Pokemon", "PokePlayer", "PokeTrainer" };
		// Dropping all four tables and then enabling again shows that enabling creates each
		// missing table.
		for (String table : tables) MySQL.Update("DROP TABLE " + table);
		plugins.disablePlugins();
		plugins.enablePlugins();
		for (String table : tables) {
			// getTables looks the table up by its exact name in the connection's catalog; next is
			// false when it is absent.
			assertTrue(MySQL.con.getMetaData().getTables(MySQL.con.getCatalog(), null, table, null).next(), table);
		}
		int handlers = 0;
		for (Class<?> c : Arrays.asList(ListenerJoin.class, OneVersusOne.class, ItemListener.class)) {
			for (Method m : c.getDeclaredMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers++;
		}
		// The count must equal the number of @EventHandler methods declared in the three listener
		// classes, so each handler is registered once.
		assertEquals(handlers, plugins.getHandlerCount());
		assertTrue(plugin.getCommand("build").getExecutor() instanceof CommandBuild);
		assertTrue(plugin.getCommand("addPokemon").getExecutor() instanceof addPokemon);
	}

	@Test // without VerifyManager the plugin disables itself and registers nothing
	void enableWithoutVerifyManager() throws Exception {
		plugins.disablePlugins();
		try {
			// A separate server into which only the plugin is loaded, with no VerifyManager.
			CraftServer own = new CraftServer();
			Main main = (Main) own.getPluginManager().loadPlugin(getClass().getResource("/plugin.yml"), getClass().getClassLoader());
			// enablePlugins runs inside out so its console text can be searched for the warning.
			assertTrue(out(own.getPluginManager()::enablePlugins).contains("Install VerifyManager!!"));
			assertFalse(main.isEnabled());
			assertEquals(0, own.getPluginManager().getHandlerCount());
			assertNull(main.getCommand("build").getExecutor());
			assertNull(main.getCommand("addPokemon").getExecutor());
		} finally {
			// Whatever happens above, the fixture's server is set back as Bukkit's server for the
			// rest of the test and its teardown.
			Bukkit.setServer(server);
		}
	}

	@Test // disable closes the connection
	void disable() throws Exception {
		assertTrue(out(() -> plugins.disablePlugin(plugin)).contains("connection seperated..."));
		assertTrue(MySQL.con.isClosed());
	}

	@Test // Kanto terrain, trainers with NPC packets, wild Pokemon heads
	void worldGeneration() throws Exception {
		CraftPlayer p = server.join("Ash");
		Set<Material> seen = new HashSet<>();
		// Chunks 1 to 15 on both axes are loaded, which covers x and z from 16 to 255.
		for (int cx = 1; cx <= 15; cx++) {
			for (int cz = 1; cz <= 15; cz++) {
				world.getChunkAt(cx, cz);
				for (int x = cx * 16; x < cx * 16 + 16; x++) {
					for (int z = cz * 16; z < cz * 16 + 16; z++) {
						// Each column is scanned down from height 255 past air, tree parts, grass
						// and heads; the first other block must be a grass block.
						int y = 255;
						while (Arrays.asList(Material.AIR, Material.OAK_LEAVES, Material.OAK_LOG, Material.GRASS, Material.PLAYER_HEAD).contains(world.getType(x, y, z))) {
							seen.add(world.getType(x, y--, z));
						}
						assertEquals(Material.GRASS_BLOCK, world.getType(x, y, z));
					}
				}
			}
		}
		// At least one log, one leaf block and one grass plant must appear across the area.
		assertTrue(seen.containsAll(Arrays.asList(Material.OAK_LOG, Material.OAK_LEAVES, Material.GRASS)));
		int trainers = rows("SELECT * FROM PokeTrainer").size();
		assertTrue(trainers > 0);
		int added = 0;
		// Each trainer NPC is announced with one ADD_PLAYER info packet and one named-entity
		// spawn, both matching the PokeTrainer row count.
		for (PacketPlayOutPlayerInfo info : sent(p, PacketPlayOutPlayerInfo.class)) {
			if (info.a == PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER) added++;
		}
		assertEquals(trainers, added);
		assertEquals(trainers, sent(p, PacketPlayOutNamedEntitySpawn.class).size());
		List<List<String>> wild = rows("SELECT X, Y, Z FROM WildPokemon");
		assertFalse(wild.isEmpty());
		for (List<String> at : wild) {
			// Every stored wild Pokemon has a player head at its X, Y and Z.
			assertEquals(Material.PLAYER_HEAD, world.getType(Integer.parseInt(at.get(0)), Integer.parseInt(at.get(1)), Integer.parseInt(at.get(2))));
		}
	}

	@Test // /build flips build mode for a player with pokemon.build, nobody else
	void build() {
		CraftPlayer p = server.join("Ash");
		CraftPlayer q = server.join("Brock");
		// Only Ash is made op; Brock stays without rights.
		p.setOp(true);
		p.chat("/build");
		assertTrue(CommandBuild.isInBuild());
		assertEquals(GameMode.CREATIVE, p.getGameMode());
		assertEquals(Arrays.asList("§7Buildmodus on. You can build and break now."), p.messages);
		// Brock's /build changes nothing: the shared flag stays on and his mode stays survival.
		q.chat("/build");
		assertTrue(CommandBuild.isInBuild());
		assertEquals(GameMode.SURVIVAL, q.getGameMode());
		p.chat("/build");
		assertFalse(CommandBuild.isInBuild());
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
		assertEquals("§7Buildmodus off. You can't build and break now.", p.messages.get(1));
	}

	@Test // /addPokemon gives a Pokemon; wrong arguments bring the usage; no permission, nothing
	void addPokemon() throws Exception {
		CraftPlayer p = server.join("Ash");
		CraftPlayer q = server.join("Brock");
		p.setOp(true);
		// Each of these three commands gets only the usage line in reply.
		p.chat("/addPokemon 2 1 1 1 1 1");
		p.chat("/addPokemon x");
		p.chat("/addPokemon 4 10 1 4 5 x");
		assertEquals(Arrays.asList(ADD_USAGE, ADD_USAGE, ADD_USAGE), p.messages);
		q.messages.clear();
		// Without the right, the command sends nothing and stores no Pokemon.
		q.chat("/addPokemon 4 10 1 4 5 3");
		assertTrue(q.messages.isEmpty());
		assertTrue(rows("SELECT * FROM Pokemon").isEmpty());
		p.chat("/addPokemon 4 10 1 4 5 3");
		// Index 3 comes after the three usage lines.
		assertEquals("§7You got §eCharmander", p.messages.get(3));
		List<List<String>> all = rows("SELECT Owner, Name, PokeID, Weight, Height, Attack, Defense, KP FROM Pokemon");
		assertEquals(1, all.size());
		assertEquals(Arrays.asList("Ash", "Charmander", "4"), all.get(0).subList(0, 3));
		int[] stats = { 10, 1, 4, 5, 3 };
		// Each stored stat is accepted if it is within 1 of the value given in the command.
		for (int i = 0; i < 5; i++) assertTrue(Math.abs(Integer.parseInt(all.get(0).get(3 + i)) - stats[i]) <= 1);
		// names, buddies and teams with a quote are stored and found as they are
		PokemonManager pm = Main.getPokemonManager();
		// Quotes in the name, own id, buddy and team are stored and found unchanged; setTeam for
		// Misty, who never joined, creates a row with buddy "0", and Ash's team stays "0".
		pm.createPokemon(p, "Farfetch'd", 25, "f'1", 1, 2, 3, 4, 5, 0);
		assertEquals("f'1", pm.getPokemonOwnID("Ash", "Farfetch'd", 25, 2, 1, 3, 4, 5, 0));
		pm.setBuddy("f'1", "Ash");
		pm.setTeam("O'Neil", "Misty");
		assertEquals(Arrays.asList(Arrays.asList("Ash", "0", "f'1"), Arrays.asList("Misty", "O'Neil", "0")),
				rows("SELECT Trainer, Team, Buddy FROM PokePlayer WHERE Trainer <> 'Brock' ORDER BY Trainer"));
	}

	/**
	 * Whether each was cancelled: drop, pickup, place, break, entity interact, a click on the own hotbar; damage by
	 * an entity, a creature spawn, food, heal; an armor stand spawn.
	 */
	private List<Boolean> rules(CraftPlayer p, CraftPlayer q) {
		Block block = world.getBlockAt(0, 64, 0);
		// Raw slots number the top inventory first and then the 27 main player slots, so the top
		// size + 27 is the first hotbar slot.
		int hotbar0 = p.getOpenInventory().getTopInventory().getSize() + 27;
		// A bare armor stand, used only for the last CreatureSpawnEvent.
		Entity stand = new Entity() {
			public EntityType getType() { return EntityType.ARMOR_STAND; }
			public Location getLocation() { return null; }
			public World getWorld() { return world; }
			public void remove() {}
		};
		List<Event> events = Arrays.asList(new PlayerDropItemEvent(p), new PlayerPickupItemEvent(p), new BlockPlaceEvent(block, p), new BlockBreakEvent(block, p),
				new PlayerInteractAtEntityEvent(p, q), new InventoryClickEvent(p.getOpenInventory(), InventoryType.SlotType.CONTAINER, hotbar0),
				new EntityDamageByEntityEvent(q, p, 2), new CreatureSpawnEvent(q), new FoodLevelChangeEvent(p), new EntityRegainHealthEvent(p), new CreatureSpawnEvent(stand));
		List<Boolean> cancelled = new ArrayList<>();
		// Each event is fired in list order and its cancelled flag recorded; every event type in
		// the list implements Cancellable.
		for (Event e : events) {
			call(e);
			cancelled.add(((Cancellable) e).isCancelled());
		}
		return cancelled;
	}

	@Test // the world is locked outside build mode; pickup (OneVersusOne), damage, spawns but armor stands, food and heal always
	void protection() {
		CraftPlayer p = starter("Ash", 12, 31);
		CraftPlayer q = server.join("Brock");
		List<Boolean> outside = rules(p, q);
		p.setOp(true);
		p.chat("/build");
		List<Boolean> inside = rules(p, q);
		// Outside build mode, everything except the armor stand spawn is cancelled. In build mode,
		// drop, place, break, entity interact and the hotbar click are allowed, while pickup,
		// damage, creature spawn, food and heal stay cancelled.
		assertAll(() -> assertEquals(Arrays.asList(true, true, true, true, true, true, true, true, true, true, false), outside),
				() -> assertEquals(Arrays.asList(false, true, false, false, false, false, true, true, true, true, false), inside));
	}

	@Test // /reload by one who may reload is cancelled, saves playtime, counts down with titles, kicks all and reloads once
	void reload() throws Exception {
		CraftPlayer p = starter("Ash", 12, 31);
		CraftPlayer q = server.join("Brock");
		// Brock lacks the right, so /rl reports "Unknown command" to him.
		q.chat("/rl");
		assertTrue(q.messages.toString().contains("Unknown command"));
		// The pause gives Ash at least one second of playtime, which is saved when the reload
		// starts.
		Thread.sleep(1100);
		p.titles.clear();
		p.setOp(true);
		p.chat("/rl");
		assertFalse(p.messages.toString().contains("Unknown command"));
		assertTrue(Integer.parseInt(rows("SELECT Playtime FROM PokePlayer WHERE Trainer = 'Ash'").get(0).get(0)) >= 1);
		// Titles arrive at ticks 20, 100, 200 and 300 with 20, 15, 10 and 5 seconds left.
		int[] at = { 20, 100, 200, 300 };
		String[] seconds = { "20", "15", "10", "5" };
		int now = 0;
		for (int i = 0; i < 4; i++) {
			// Each step ticks to one tick before its mark and checks that no new title has come
			// yet, then ticks once more and checks the new title.
			server.tick(at[i] - 1 - now);
			assertEquals(i, p.titles.size());
			server.tick(1);
			now = at[i];
			assertEquals("§8» §9System Neustart\n§7Du wirst in " + seconds[i] + " Sekunden gekickt.", p.titles.get(i));
		}
		// Tick 379 still finds Ash online; tick 380 kicks everyone.
		server.tick(79);
		assertTrue(p.isOnline());
		String log = out(() -> server.tick(1));
		assertFalse(p.isOnline() || q.isOnline());
		assertFalse(ListenerJoin.armorstands.containsKey(p));
		// Splitting on the close message gives two parts, so the connection was closed exactly
		// once.
		assertEquals(2, log.split("connection seperated").length, log);
		// (?s) lets the dot cross line breaks; the close message must come before the reconnect
		// message.
		assertTrue(log.matches("(?s).*connection seperated\\.\\.\\..*connection arrived\\.\\.\\..*"), log);
		assertTrue(plugin.isEnabled());
	}

	@Test // public calls: explanation view; async update and query with callback
	void publicCalls() throws Exception {
		CraftPlayer p = server.join("Ash");
		// A new OneVersusOne instance is enough to open the explanation view.
		new OneVersusOne().openOneVsOneExplainInv(p);
		assertEquals("§7OneVersusOne Explanaition", p.getOpenInventory().getTitle());
		PreparedStatement insert = MySQL.con.prepareStatement("INSERT INTO PokeTrainer (Trainer, OwnID) VALUES (?, ?)");
		insert.setString(1, "Brock");
		insert.setInt(2, 2001);
		Main.sql1.getAsyncHandler().update(insert);
		// The async insert is polled for up to 500 × 10 ms = 5 seconds.
		for (int i = 0; i < 500 && rows("SELECT * FROM PokeTrainer").isEmpty(); i++) Thread.sleep(10);
		PreparedStatement select = MySQL.con.prepareStatement("SELECT Trainer FROM PokeTrainer WHERE OwnID = ?");
		select.setInt(1, 2001);
		List<String> names = new ArrayList<>();
		CountDownLatch done = new CountDownLatch(1);
		// The callback gets the ResultSet; any exception is added as text so the assertion shows
		// it, and the latch is released either way.
		Main.sql1.getAsyncHandler().query(select, (ResultSet rs) -> {
			try {
				while (rs.next()) names.add(rs.getString(1));
			} catch (Exception e) {
				names.add(e.toString());
			}
			done.countDown();
		});
		// Fails if the callback has not run within 5 seconds.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("Brock"), names);
	}
}
