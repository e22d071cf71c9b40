package net.galririx.pokemon;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class SmokeTest extends ServerTest {
	@Test
	void starterAndReturn() throws Exception {
		CraftPlayer p = starter("Ash", 12, 31);
		System.out.println(p.messages + " " + p.getOpenInventory().getTitle() + " " + rows("SELECT * FROM Pokemon") + rows("SELECT * FROM PokePlayer"));
		for (int i = 0; i < 9; i++) System.out.println(i + " " + (p.getInventory().getItem(i) == null ? null : p.getInventory().getItem(i).getItemMeta().getDisplayName()));
		System.out.println(p.getHandle().playerConnection.sentPackets);
		server.leave(p);
		CraftPlayer q = server.join("Ash");
		System.out.println(q.getHandle().playerConnection.sentPackets + " " + q.getScoreboard().getEntries());
	}
}
