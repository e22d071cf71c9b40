package net.galririx.pokemon;

import static net.galririx.pokemon.PlayerJobsTest.name;
import static org.junit.jupiter.api.Assertions.*;

import net.galririx.pokemon.listener.ItemListener;
import net.galririx.pokemon.listener.ListenerJoin;
import net.galririx.pokemon.pokemon.PokemonManager;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_15_R1.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {
	private CraftPlayer p;

	/** Ash (Team Blue, Charmander) with the menu open. */
	private void menu() {
		p = starter("Ash", 12, 31);
		use(p, 4);
		assertEquals("§7Menu", title());
	}

	// Menu, Trainercard (playtime 125 s shows as 2:05), Bag, and Back to the Menu
	@Test
	void trainercard() {
		menu();
		PokemonManager pm = Main.getPokemonManager();
		pm.setPlaytime(125, "Ash");
		click(p, 1);
		assertEquals("§7Trainercard", title());
		assertEquals("§7ID No. §e" + pm.getID("Ash"), slot(20));
		assertTrue(slot(24).startsWith("§7Playtime §e") && slot(24).endsWith("§e2:05"), slot(24));
		assertEquals("§7Level §e1", slot(33));
		assertEquals("§7Buddy §eCharmander", slot(42));
		assertEquals("§7Started §e" + pm.getDate("Ash"), slot(29));
		assertEquals("§7Team §bBlue", slot(38));
		click(p, 8);
		assertEquals("§7Menu", title());
		click(p, 2);
		assertEquals("§7Bag", title());
		click(p, 8);
		assertEquals("§7Menu", title());
	}

	// Pokemon list, click sets the buddy; Forward/Backward paging, Backward never below page 1
	@Test
	void pokemonList() {
		menu();
		PokemonManager pm = Main.getPokemonManager();
		for (int i = 1; i <= 18; i++) pm.createPokemon(p, i == 18 ? "Pikachu" : "Squirtle", i == 18 ? 25 : 7, "p" + i, 2, 3, 4, 5, 3, 0);
		CraftPlayer q = starter("Misty", 13, 32);
		use(q, 4);
		click(q, 4);
		click(p, 4);
		assertEquals("§7Pokemon", title());
		assertEquals("§eCharmander", slot(18));
		click(p, 18);
		assertTrue(p.messages.contains("Thats already your Buddy"));
		click(p, 38);
		assertEquals("§7Site 1", slot(40));
		click(p, 42);
		assertEquals("§7Site 2", slot(40));
		assertEquals("§ePikachu", slot(18));
		// each player keeps their own page: Misty's click still picks from her page 1
		click(q, 18);
		assertTrue(q.messages.contains("Thats already your Buddy"));
		assertEquals(Material.GRAY_STAINED_GLASS_PANE, p.getOpenInventory().getItem(19).getType());
		click(p, 38);
		assertEquals("§7Site 1", slot(40));
		assertEquals("§eCharmander", slot(18));
		click(p, 42);
		click(p, 18);
		assertEquals("p18", pm.getBuddy("Ash"));
		assertTrue(p.messages.contains("You have changed your buddy to Pikachu"));
		assertEquals("Crafting", title());
	}

	// Pokedex shows caught species, others Unknown; Forward/Backward paging, Backward never below page 1
	@Test
	void pokedex() {
		menu();
		click(p, 6);
		assertEquals("§7Pokedex", title());
		click(p, 38);
		assertEquals("§7Site 1", slot(40));
		assertEquals("§7Unknown §8| §81", slot(18));
		assertEquals("§eCharmander §8| §64", slot(19));
		assertEquals("§7Unknown §8| §87", slot(20));
		click(p, 42);
		assertEquals("§7Site 2", slot(40));
		assertEquals("§7Unknown §8| §825", slot(18));
		CraftPlayer q = starter("Misty", 13, 32);
		use(q, 4);
		click(q, 6);
		assertEquals("§7Site 1", name(q.getOpenInventory().getItem(40)));
		click(p, 38);
		assertEquals("§7Site 1", slot(40));
	}

	// Options toggle notifications and the buddy (armor stand destroyed, then spawned again)
	@Test
	void options() {
		menu();
		click(p, 7);
		assertEquals("§7Options", title());
		assertEquals(Material.GREEN_STAINED_GLASS_PANE, p.getOpenInventory().getItem(20).getType());
		click(p, 20);
		assertEquals(Material.RED_STAINED_GLASS_PANE, p.getOpenInventory().getItem(20).getType());
		int stand = sent(p, PacketPlayOutSpawnEntityLiving.class).get(0).a;
		p.getHandle().playerConnection.sentPackets.clear();
		click(p, 24);
		assertEquals(Material.RED_STAINED_GLASS_PANE, p.getOpenInventory().getItem(24).getType());
		assertEquals(stand, sent(p, PacketPlayOutEntityDestroy.class).get(0).a[0]);
		assertTrue(sent(p, PacketPlayOutSpawnEntityLiving.class).isEmpty());
		click(p, 24);
		assertEquals(Material.GREEN_STAINED_GLASS_PANE, p.getOpenInventory().getItem(24).getType());
		assertFalse(sent(p, PacketPlayOutSpawnEntityLiving.class).isEmpty());
		// a stand whose buddy is off, first or last, doesn't stop the others' refresh
		CraftPlayer q = starter("Misty", 13, 32);
		for (CraftPlayer[] offOn : new CraftPlayer[][] { { p, q }, { q, p } }) {
			ItemListener.buddy.put(offOn[0], false);
			ItemListener.buddy.put(offOn[1], true);
			offOn[1].getHandle().playerConnection.sentPackets.clear();
			ListenerJoin.updateBuddies();
			int own = ListenerJoin.armorstands.get(offOn[1]).getId();
			assertTrue(sent(offOn[1], PacketPlayOutSpawnEntityLiving.class).stream().anyMatch(s -> s.a == own));
		}
	}

	// Near Pokemon opens the workbench view with the three wild Pokemon there are, then with 13 the nine nearest
	@Test
	void nearPokemon() {
		p = starter("Ash", 12, 31);
		for (int i = 2; i >= 0; i--) Main.getPokemonManager().createWildPokemon(4, "w" + i, 2, 3, 4, 5, 3, i * 3, 70, 5);
		use(p, 8);
		assertEquals("§cNear Pokémon", title());
		for (int i = 1; i < 10; i++) assertEquals(i < 4 ? "Charmander" : null, slot(i));
		// The nine nearest are Charmanders (owned, so named), the four beyond them Squirtles.
		for (int i = 12; i >= 3; i--) Main.getPokemonManager().createWildPokemon(i < 9 ? 4 : 7, "w" + i, 2, 3, 4, 5, 3, i * 3, 70, 5);
		use(p, 8);
		assertFalse(p.messages.contains("Wait..."));
		assertTrue(p.messages.contains("Opening up... This takes a while."));
		assertEquals("§cNear Pokémon", title());
		assertEquals(10, p.getOpenInventory().getTopInventory().getSize());
		for (int i = 1; i < 10; i++) assertEquals("Charmander", slot(i));
	}

	private String title() {
		return p.getOpenInventory().getTitle();
	}

	private String slot(int raw) {
		return name(p.getOpenInventory().getItem(raw));
	}
}
