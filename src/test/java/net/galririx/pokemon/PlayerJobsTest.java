/*
 * Drives one player's life in the plugin on the server that ServerTest sets up. Each test joins
 * players, clicks slots or uses hotbar items, fires events and advances the scheduler with
 * server.tick. It then compares database rows read through rows, the player's chat and title
 * lists, the open view and the packets collected by sent. Most tests begin with starter, which
 * joins a player, clicks a team and clicks a starter. The buddy's armor stand id is then read from
 * the first living-entity spawn packet sent to that player.
 */
package net.galririx.pokemon;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.galririx.pokemon.Events.ExperienceManager;
import net.galririx.pokemon.listener.ListenerJoin;
import net.galririx.pokemon.pokemon.PokemonManager;
import net.minecraft.server.v1_15_R1.EnumItemSlot;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_15_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_15_R1.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

class PlayerJobsTest extends ServerTest {
	/**
	 * Display names expected in hotbar slots 0 to 8 after a starter is chosen or a known player
	 * rejoins; a null entry matches an empty slot, because name returns null for a null item.
	 */
	private static final String[] HOTBAR = { "§8Profile", null, "Pokeball", null, "§7Menu", null, "§cDuell", null, "Near Pokemon" };

	// first join
	@Test
	void firstJoin() throws Exception {
		CraftPlayer p = server.join("Ash");
		String today = new SimpleDateFormat("MMM d, yyyy").format(new Date());
		// rows reads every column as a string, so level 1 and experience 0 appear as "1" and "0";
		// the date is formatted in the default locale, as the plugin's row is expected to be.
		assertEquals(asList(asList("1", "0", today)), rows("SELECT Level, Experience, Date FROM PokePlayer WHERE Trainer = 'Ash'"));
		assertTrue(p.titles.contains("§7Welcome to Pokemon\n§7Choose your team and starter Pokemon"));
		assertEquals("§8Configurate your Profile", p.getOpenInventory().getTitle());
		assertNotNull(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
		// The index is above 0 only when a handler sits ahead of "packet_handler" in the Netty
		// pipeline; the quit test checks that it falls back to 0.
		assertTrue(pipeline(p).indexOf("packet_handler") > 0, pipeline(p).toString());
	}

	// starter choice
	@Test
	void starterChoice() throws Exception {
		// Slot 12 picks the blue team and slot 31 picks Charmander, as the two messages confirm.
		CraftPlayer p = starter("Ash", 12, 31);
		assertTrue(p.messages.containsAll(asList("§7You selected the §bTeam Blue", "§7You selected §cCharmander")));
		List<List<String>> poke = rows("SELECT Name, PokeID, OwnID FROM Pokemon WHERE Owner = 'Ash'");
		// OwnID is generated, so it is copied from the row itself and then expected again as the
		// player's buddy.
		assertEquals(asList(asList("Charmander", "4", poke.get(0).get(2))), poke);
		assertEquals(asList(asList("Blue", poke.get(0).get(2))), rows("SELECT Team, Buddy FROM PokePlayer WHERE Trainer = 'Ash'"));
		for (int i = 0; i < 9; i++) assertEquals(HOTBAR[i], name(p.getInventory().getItem(i)));
		int stand = standId(p);
		// The first metadata packet and the first equipment packet both target the buddy's stand,
		// which wears a player head in its head slot.
		assertEquals(stand, sent(p, PacketPlayOutEntityMetadata.class).get(0).a);
		PacketPlayOutEntityEquipment head = sent(p, PacketPlayOutEntityEquipment.class).get(0);
		assertEquals(stand, head.a);
		assertEquals(EnumItemSlot.HEAD, head.b);
		assertEquals(Material.PLAYER_HEAD, head.c.getItem().getType());
		// One tick later the starter menu is gone and the player's own "Crafting" view is open.
		server.tick(1);
		assertEquals("Crafting", p.getOpenInventory().getTitle());
	}

	// closing the starter menu before anything is chosen reopens it
	@Test
	void starterReopens() {
		CraftPlayer p = server.join("Ash");
		// Closing the menu shows the plain view at once; the menu returns only after the next
		// tick.
		p.closeInventory();
		assertEquals("Crafting", p.getOpenInventory().getTitle());
		server.tick(1);
		assertEquals("§8Configurate your Profile", p.getOpenInventory().getTitle());
	}

	// returning join
	@Test
	void returningJoin() throws Exception {
		server.leave(starter("Ash", 12, 31));
		// A trainer created while Ash is offline must be among the NPCs spawned for him on his
		// next join.
		Main.getPokemonManager().createTrainer("Kris", "2001", 3, 5, 70, 6);
		CraftPlayer p = server.join("Ash");
		for (int i = 0; i < 9; i++) assertEquals(HOTBAR[i], name(p.getInventory().getItem(i)));
		assertEquals(Material.PLAYER_HEAD, sent(p, PacketPlayOutEntityEquipment.class).get(0).c.getItem().getType());
		List<PacketPlayOutNamedEntitySpawn> npcs = sent(p, PacketPlayOutNamedEntitySpawn.class);
		// One named-entity spawn per PokeTrainer row, so each trainer is shown once.
		assertEquals(rows("SELECT * FROM PokeTrainer").size(), npcs.size());
		boolean kris = false;
		// Kris is recognised by the packet fields c, d and e equalling the last three numbers
		// given to createTrainer.
		for (PacketPlayOutNamedEntitySpawn n : npcs) kris |= n.c == 5 && n.d == 70 && n.e == 6;
		assertTrue(kris);
	}

	// profile view; experience bar, 55 of 110 turns panes 36-39 green (each tenth strictly passed)
	@Test
	void profile() {
		// Slot 30 gives Bulbasaur, which slot 21 of the profile shows below.
		CraftPlayer p = starter("Ash", 13, 30);
		// With 55 of 110, the value is strictly above the tenths 11, 22, 33 and 44 but not above
		// 55, so four panes (36 to 39) turn green and show the share 55 × 100 / 110 = 50, while
		// the other five stay red and show 55/110.
		Main.getPokemonManager().setExperience(55, "Ash");
		use(p, 0);
		assertEquals("§8Profile", p.getOpenInventory().getTitle());
		// The whole top row of the profile view holds red panes.
		for (int i = 0; i < 9; i++) assertEquals(Material.RED_STAINED_GLASS_PANE, item(p, i).getType());
		for (int i = 36; i < 45; i++) {
			boolean green = i < 40;
			assertEquals(green ? Material.GREEN_STAINED_GLASS_PANE : Material.RED_STAINED_GLASS_PANE, item(p, i).getType(), "slot " + i);
			assertEquals(green ? "§a50%" : "§c55/110", name(item(p, i)));
		}
		assertEquals("§eBulbasaur", name(item(p, 21)));
		assertEquals(Material.PLAYER_HEAD, item(p, 21).getType());
		assertEquals("§8Ash", name(item(p, 23)));
		assertEquals("Ash", ((SkullMeta) item(p, 23).getItemMeta()).getOwner());
	}

	// the Pokeball and its catch roll: an egg on a wild Pokemon's block catches or misses ("N00b"); the egg comes back either way
	@Test
	void pokeball() throws Exception {
		CraftPlayer p = starter("Ash", 12, 31);
		// The block at 3, 90, 3 matches the last three arguments of createWildPokemon, which ties
		// the wild Pokemon to that head.
		Block block = world.getBlockAt(3, 90, 3);
		boolean caught = false, missed = false;
		String wild = null;
		// The catch roll is random, so up to 300 hits are tried; the loop ends early once both a
		// catch and a miss have been seen.
		for (int i = 0; i < 300 && !(caught && missed); i++) {
			// A catch deletes the wild row, so a new wild Pokemon with a fresh own id is created
			// only when the table is empty.
			if (rows("SELECT * FROM WildPokemon").isEmpty()) {
				wild = "w" + i;
				Main.getPokemonManager().createWildPokemon(25, wild, 2, 3, 4, 5, 3, 3, 90, 3);
				block.setType(Material.PLAYER_HEAD);
			}
			// Emptying slot 2 first proves that the egg found there afterwards was handed back by
			// the hit.
			p.getInventory().setItem(2, null);
			call(new ProjectileHitEvent(egg(p), block));
			assertEquals("Pokeball", name(p.getInventory().getItem(2)));
			assertEquals(Material.EGG, p.getInventory().getItem(2).getType());
			String last = p.messages.get(p.messages.size() - 1);
			if (last.equals("N00b")) {
				missed = true;
			} else if (!caught) {
				caught = true;
				assertEquals("Success", last);
				assertEquals(asList(asList("Pikachu", wild)), rows("SELECT Name, OwnID FROM Pokemon WHERE PokeID = 25 AND Owner = 'Ash'"));
				assertEquals(8, (int) Main.getPokemonManager().getExperience("Ash"));
				assertEquals(Material.AIR, block.getType());
				assertTrue(rows("SELECT * FROM WildPokemon").isEmpty());
			}
		}
		assertTrue(caught && missed);
	}

	// a move sends teleport and head rotation for the buddy's armor stand, behind the player
	@Test
	void buddyFollows() {
		CraftPlayer p = starter("Ash", 12, 31);
		int stand = standId(p);
		Location at = new Location(world, 10.5, 80, 3.5, 90f, 0f);
		p.moveTo(at);
		// The packets from the first move are discarded, so the lookups below see only the packets
		// of the second move to the same spot.
		p.getHandle().playerConnection.sentPackets.clear();
		p.moveTo(at);
		PacketPlayOutEntityTeleport tp = sent(p, PacketPlayOutEntityTeleport.class).get(0);
		assertEquals(stand, tp.a);
		// With a yaw of 90 the player faces negative x, so one block behind is 10.5 + 1 = 11.5,
		// while z stays 3.5.
		assertEquals(11.5, tp.b, 1e-6);
		assertEquals(80 - 0.62, tp.c, 1e-6);
		assertEquals(3.5, tp.d, 1e-6);
		PacketPlayOutEntityHeadRotation rot = sent(p, PacketPlayOutEntityHeadRotation.class).get(0);
		assertEquals(stand, rot.a);
		// 64 is the 90-degree yaw as a byte angle in 256ths of a turn: 90 × 256 / 360 = 64.
		assertEquals(64, rot.b);
	}

	// a shiny buddy spawns particles each tick until it is no longer shiny or its player left
	@Test
	void shinyHelix() throws Exception {
		CraftPlayer p = starter("Ash", 12, 31);
		PokemonManager pm = Main.getPokemonManager();
		// The two Pikachu differ only in the last argument; "5h" becomes the buddy and is the one
		// expected to give off particles.
		pm.createPokemon(p, "Pikachu", 25, "5h", 2, 3, 4, 5, 3, 1);
		pm.createPokemon(p, "Pikachu", 25, "5n", 2, 3, 4, 5, 3, 0);
		pm.setBuddy("5h", "Ash");
		server.leave(p);
		// The helix is checked after a rejoin, so it is started by the join with "5h" as the
		// buddy.
		CraftPlayer q = server.join("Ash");
		int count = world.getParticleCount();
		// The particle count must rise on each of three ticks in a row.
		for (int i = 0; i < 3; i++) {
			server.tick(1);
			assertTrue(world.getParticleCount() > count, "tick " + i);
			count = world.getParticleCount();
		}
		// the helix of a player who left stops
		server.leave(q);
		server.tick(1);
		// One tick after the player leaves, no task is pending, so the repeating task has ended.
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
		server.join("Ash");
		pm.setBuddy("5n", "Ash");
		// With a non-shiny buddy, this first tick may still run a pending task; the five ticks
		// after it must add no particles and leave nothing scheduled.
		server.tick(1);
		count = world.getParticleCount();
		server.tick(5);
		assertEquals(count, world.getParticleCount());
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
	}

	// quit; each quitter's own playtime is saved and their stand destroyed for those still online
	@Test
	void quit() throws Exception {
		CraftPlayer p = starter("Ash", 12, 31);
		// Each 1100 ms pause ensures Ash is online for at least two whole seconds and Misty for at
		// least one before they leave.
		Thread.sleep(1100);
		CraftPlayer q = starter("Misty", 13, 32);
		CraftPlayer r = server.join("Brock");
		Thread.sleep(1100);
		Object board = r.getScoreboard();
		// standId only reads the first spawn packet a player received, so Misty's stand is taken
		// from ListenerJoin.armorstands; both ids are read while the players are still online.
		int standP = standId(p), standQ = ListenerJoin.armorstands.get(q).getId();
		server.leave(p);
		assertTrue(Main.getPokemonManager().getPlaytime("Ash") >= 2);
		assertTrue(destroyed(r, standP));
		assertEquals(0, pipeline(p).indexOf("packet_handler"), pipeline(p).toString());
		// Brock's scoreboard object is replaced when another player quits.
		assertNotSame(board, r.getScoreboard());
		server.leave(q);
		assertTrue(Main.getPokemonManager().getPlaytime("Misty") >= 1);
		assertTrue(destroyed(r, standQ));
	}

	/**
	 * True when any destroy packet sent to the viewer names the stand as its first entity id; any
	 * further ids in a packet are ignored.
	 */
	private static boolean destroyed(CraftPlayer viewer, int stand) {
		boolean destroyed = false;
		for (PacketPlayOutEntityDestroy d : sent(viewer, PacketPlayOutEntityDestroy.class)) destroyed |= d.a[0] == stand;
		return destroyed;
	}

	// level up past 100 * 1.1^level (rest dropped), level down at 0 or below, level 1 never lowered
	@Test
	void experience() {
		CraftPlayer p = server.join("Ash");
		PokemonManager pm = Main.getPokemonManager();
		// Level 1 needs 100 × 1.1 = 110; reaching exactly 110 does not level up.
		ExperienceManager.addExperience(p, 110);
		assertEquals(asList(1, 110), asList(pm.getLevel("Ash"), pm.getExperience("Ash")));
		// One more point makes 111, which is past 110, so the level rises to 2 and the rest is
		// dropped to 0; the player's vanilla level follows.
		ExperienceManager.addExperience(p, 1);
		assertEquals(asList(2, 0, 2), asList(pm.getLevel("Ash"), pm.getExperience("Ash"), p.getLevel()));
		ExperienceManager.addExperience(p, 10);
		ExperienceManager.removeExperience(p, 5);
		assertEquals(asList(2, 5), asList(pm.getLevel("Ash"), pm.getExperience("Ash")));
		// Ten minus five leaves 5; taking five more reaches 0, which lowers the level to 1 with 0
		// experience.
		ExperienceManager.removeExperience(p, 5);
		assertEquals(asList(1, 0, 1), asList(pm.getLevel("Ash"), pm.getExperience("Ash"), p.getLevel()));
		// At level 1, dropping to 0 or below keeps level 1.
		ExperienceManager.removeExperience(p, 5);
		assertEquals(1, (int) pm.getLevel("Ash"));
	}

	private static List<String> pipeline(CraftPlayer p) {
		return p.getHandle().playerConnection.networkManager.channel.pipeline().names();
	}

	/**
	 * The buddy's armor stand is the first living entity spawned to the player, so its entity id
	 * comes from that packet.
	 */
	private static int standId(CraftPlayer p) {
		return sent(p, PacketPlayOutSpawnEntityLiving.class).get(0).a;
	}

	private static ItemStack item(CraftPlayer p, int slot) {
		return p.getOpenInventory().getItem(slot);
	}

	static String name(ItemStack item) {
		return item == null ? null : item.getItemMeta().getDisplayName();
	}

	/**
	 * A minimal egg projectile shot by the given player from the player's own position; remove
	 * does nothing, so nothing is taken out of the world.
	 */
	private static Projectile egg(CraftPlayer shooter) {
		return new Projectile() {
			public ProjectileSource getShooter() { return shooter; }
			public EntityType getType() { return EntityType.EGG; }
			public Location getLocation() { return shooter.getLocation(); }
			public World getWorld() { return shooter.getWorld(); }
			public void remove() { }
		};
	}
}
