package net.galririx.pokemon.other;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * The two players of a match, registered under a new id.
 */
public class Partners {

	private static LinkedHashMap<Integer, Partners> partners = new LinkedHashMap<>();
	private static int lastID = 0;

	private final Player one;
	private final Player two;

	public Partners(Player one, Player two) {
		this.one = one;
		this.two = two;
		partners.put(++lastID, this);
	}

	/**
	 * The id of the newest pair that holds the player, or null.
	 */
	public static Integer getIDByPlayer(Player p) {
		Integer id = null;
		for (Map.Entry<Integer, Partners> entry : partners.entrySet()) {
			if (entry.getValue().one == p || entry.getValue().two == p) {
				id = entry.getKey();
			}
		}
		return id;
	}

	public static Partners getPartners(Integer id) {
		return partners.get(id);
	}
}
