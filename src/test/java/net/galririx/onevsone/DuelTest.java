package net.galririx.onevsone;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import net.galririx.pokemon.Main;
import net.galririx.pokemon.ServerTest;
import net.galririx.pokemon.pokemon.PokemonManager;
import net.galririx.pokemon.pokemon.Type;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.jupiter.api.Test;

class DuelTest extends ServerTest {
	private CraftPlayer a, b;

	/** p right-clicks q with "§cDuell". */
	private void duel(CraftPlayer p, CraftPlayer q) {
		p.getInventory().setHeldItemSlot(6);
		call(new PlayerInteractEntityEvent(p, q));
	}

	/** A and B online with a Charmander buddy each; A asked B, and B accepted if asked for. */
	private void players(boolean accept) {
		a = starter("A", 12, 31);
		b = starter("B", 13, 31);
		duel(a, b);
		if (accept) duel(b, a);
	}

	/** An accepted request played as Buddy v Buddy, then the given ticks. */
	private void buddy(int ticks) {
		players(true);
		click(b, 11);
		server.tick(ticks);
	}

	private static String item(CraftPlayer p, int slot) {
		return p.getInventory().getItem(slot) == null ? null : p.getInventory().getItem(slot).getItemMeta().getDisplayName();
	}

	private static String last(CraftPlayer p) {
		return p.messages.get(p.messages.size() - 1);
	}

	private static String title(CraftPlayer p) {
		return p.getOpenInventory().getTitle();
	}

	private void started(int ticks) {
		server.tick(ticks);
		for (CraftPlayer p : new CraftPlayer[] { a, b }) {
			assertEquals("Lets go!", last(p));
			assertEquals(30, p.getHealth());
			assertEquals(30, p.getMaxHealth());
			assertEquals("§cEmber", item(p, 1));
		}
	}

	// request, a click within the wait is ignored, withdraw, request again, accept opens the mode menu; a request to one who leaves is dropped
	@Test
	void request() {
		players(false);
		assertEquals("A hat dich Herausgefordert.", last(b));
		assertEquals("Du hast B herausgefordert", last(a));
		server.tick(1);
		duel(a, b);
		assertEquals(1, a.messages.stream().filter(m -> m.startsWith("Du hast")).count());
		server.tick(50);
		duel(a, b);
		assertEquals("A hat die Herausgefordert zurück genommen.", last(b));
		assertEquals("Du hast die Herausforderung zurück genommen.", last(a));
		assertTrue(OneVersusOne.getAsked().isEmpty());
		server.tick(50);
		duel(a, b);
		assertEquals("A hat dich Herausgefordert.", last(b));
		duel(b, a);
		assertEquals("Der Gegner hat die Herausforderung angenommen.", last(a));
		assertEquals("§7OneVersusOne", title(b));
		b.closeInventory();
		server.tick(50);
		duel(a, b);
		server.leave(b);
		assertTrue(OneVersusOne.getAsked().isEmpty());
	}

	// Buddy v Buddy starts at once with the countdown, then health 30 and move items
	@Test
	void buddyMode() {
		buddy(0);
		assertNotEquals("§7OneVersusOne", title(b));
		server.tick(1);
		assertEquals("Time left: 10/10 seconds", last(a));
		assertEquals("Time left: 10/10 seconds", last(b));
		started(200);
	}

	// 3v3 refused with fewer than 3 Pokemon; with 3 each, three picks per player start the match
	@Test
	void threeMode() {
		players(true);
		click(b, 13);
		assertEquals("3v3 cannot be played", last(a));
		assertEquals("3v3 cannot be played", last(b));
		assertNotEquals("§7OneVersusOne", title(b));
		for (CraftPlayer p : new CraftPlayer[] { a, b }) {
			p.setOp(true);
			p.chat("/addPokemon 7 5 5 5 5 5");
			p.chat("/addPokemon 1 5 5 5 5 5");
		}
		server.tick(50);
		duel(a, b);
		duel(b, a);
		click(b, 13);
		assertEquals("§7Choose Pokemon", title(a));
		assertEquals("§7Choose Pokemon", title(b));
		leaveAndPage(13);
		click(b, 0);
		click(b, 0);
		assertEquals("Already in use!", last(b));
		click(b, 1);
		click(b, 2);
		assertEquals("Third one set", last(b));
		click(a, 0);
		click(a, 2);
		server.tick(1);
		assertFalse(last(a).startsWith("Time left"));
		click(a, 1);
		server.tick(1);
		assertEquals("Time left: 10/10 seconds", last(b));
		started(200);
		// picks by ID: B Charmander, Squirtle, Bulbasaur, A Charmander, Bulbasaur, Squirtle; hit by A, B plays on with the second from 20, the third from 10
		PokemonManager pm = Main.getPokemonManager();
		while (b.getHealth() > 20) hitB();
		assertEquals("§dSurf", item(b, 1));
		assertEquals("§cEmber", item(a, 1));
		int hit = Math.max(1, (int) (0.75 * (2 * 2 * pm.getPokemonAttack(pm.getBuddy("A")) * 5 / 5 / 14)));
		hitB();
		assertEquals(20 - hit, b.getHealth());
		while (b.getHealth() > 10) hitB();
		assertEquals("§dVine Whip", item(b, 1));
		assertEquals("§cEmber", item(a, 1));
	}

	/** B leaves the picker of this mode unfinished, which ends the pairing; then again in this mode, A's paging keeps it. */
	private void leaveAndPage(int modeSlot) {
		b.closeInventory();
		assertTrue(OneVersusOne.ingame.isEmpty());
		server.tick(50);
		duel(a, b);
		duel(b, a);
		click(b, modeSlot);
		click(a, 42);
		click(a, 38);
		assertEquals(1, OneVersusOne.ingame.size());
	}

	private void hitB() {
		use(a, 1);
		server.tick(40);
	}

	// 1v1 opens the picker for both; the match starts only after the second pick; leaving the picker before a pick ends the pairing, paging keeps it
	@Test
	void oneMode() {
		players(true);
		click(b, 15);
		assertEquals("§8Choose Pokemon", title(a));
		assertEquals("§8Choose Pokemon", title(b));
		leaveAndPage(15);
		click(b, 0);
		assertNotEquals("§8Choose Pokemon", title(b));
		server.tick(1);
		assertFalse(last(b).startsWith("Time left"));
		click(a, 0);
		started(201);
	}

	// no attack before the countdown ends; Ember hits by the formula; 2 s cooldown
	@Test
	void attack() {
		buddy(1);
		use(a, 1);
		assertEquals(20, b.getHealth());
		server.tick(200);
		PokemonManager pm = Main.getPokemonManager();
		String mine = pm.getBuddy("A"), his = pm.getBuddy("B");
		int hit = Math.max(1, (int) (0.75 * (2 * 2 * pm.getPokemonAttack(mine) * pm.getPokemonDefense(his) / pm.getPokemonKP(his) / 14)));
		use(a, 1);
		assertEquals(30 - hit, b.getHealth());
		server.tick(39);
		use(a, 1);
		assertEquals(30 - hit, b.getHealth());
		server.tick(1);
		use(a, 1);
		assertEquals(30 - 2 * hit, b.getHealth());
		// another match's countdown doesn't hold up this one
		CraftPlayer c = starter("C", 12, 31), d = starter("D", 13, 31);
		duel(c, d);
		duel(d, c);
		click(d, 11);
		server.tick(40);
		use(a, 1);
		assertEquals(30 - 3 * hit, b.getHealth());
	}

	// death in a duel: winner to all, +100 experience with level up, hotbars back
	@Test
	void death() throws Exception {
		buddy(201);
		Main.getPokemonManager().setExperience(20, "A");
		b.damage(30);
		String win = "§7Winner: §d§oA §7(§7against §d§oB§7)";
		assertTrue(a.messages.contains(win) && b.messages.contains(win));
		assertTrue(a.messages.contains("§7Deine Belohnung: §d§o100 Experience"));
		assertEquals(Arrays.asList("A", "2", "0"), rows("SELECT Trainer, Level, Experience FROM PokePlayer ORDER BY Trainer").get(0));
		assertEquals(2, a.getLevel());
		assertEquals("§cDuell", item(a, 6));
		b.respawn();
		assertEquals("§cDuell", item(b, 6));
		assertTrue(OneVersusOne.ingame.isEmpty());
	}

	// quit in a duel: the quitter loses 50 (level 1 kept), the winner gets 100
	@Test
	void quit() throws Exception {
		buddy(201);
		server.leave(b);
		assertEquals("§7Winner: §d§oA §7(§7against §d§oB§7)", a.messages.get(a.messages.size() - 2));
		assertEquals(Arrays.asList(Arrays.asList("A", "1", "100"), Arrays.asList("B", "1", "-50")),
				rows("SELECT Trainer, Level, Experience FROM PokePlayer ORDER BY Trainer"));
		assertEquals("§cDuell", item(a, 6));
		assertTrue(OneVersusOne.ingame.isEmpty());
	}

	// in a duel only msg, m, r, tell, whisper pass
	@Test
	void commands() {
		buddy(0);
		a.chat("/build");
		assertEquals("§7Not allowed to run commands", last(a));
		b.chat("/msg A hi");
		assertEquals("Unknown command. Type \"/help\" for help.", last(b));
	}

	// type factor table, attacker first
	@Test
	void factor() {
		OneVersusOne duel = new OneVersusOne();
		assertEquals(1.25, duel.getFaktor(Type.FEUER, Type.PFLANZE));
		assertEquals(0.75, duel.getFaktor(Type.PFLANZE, Type.FEUER));
		assertEquals(0.0, duel.getFaktor(Type.ELEKTRO, Type.BODEN));
		assertEquals(0.0, duel.getFaktor(Type.KAMPF, Type.GEIST));
		assertEquals(1.0, duel.getFaktor(Type.FEUER, Type.NORMAL));
	}

	// damage by attacker level and attack, enemy defense and KP, factor; stops at 20 and 10; at least 1
	@Test
	void damage() {
		a = server.join("A");
		b = server.join("B");
		PokemonManager pm = Main.getPokemonManager();
		pm.setLevel(4, "A");
		pm.createPokemon(a, "Charmander", 4, "c1", 1, 1, 4, 1, 1, 0);
		pm.createPokemon(b, "Bulbasaur", 1, "b1", 1, 1, 1, 7, 5, 0);
		pm.createPokemon(b, "Bulbasaur", 1, "b2", 1, 1, 1, 15, 1, 0);
		pm.createPokemon(b, "Squirtle", 7, "s1", 1, 1, 1, 1, 15, 0);
		b.setMaxHealth(30);
		b.setHealth(30);
		OneVersusOne duel = new OneVersusOne();
		String[] enemy = { "b1", "b2", "b2", "s1", "b2" };
		double[] health = { 25, 20, 10, 9, 0 };
		for (int i = 0; i < enemy.length; i++) {
			duel.damageAttack(2, a, b, "c1", enemy[i]);
			assertEquals(health[i], b.getHealth(), enemy[i] + " hit " + i);
		}
	}
}
