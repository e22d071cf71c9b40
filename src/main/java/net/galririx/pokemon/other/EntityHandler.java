package net.galririx.pokemon.other;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Maps the entity id of each buddy armor stand to the player it follows.
 */
public class EntityHandler {

	public static HashMap<Integer, Player> entities = new HashMap<>();

	public void addEntitiy(int id, Player p) {
		entities.put(id, p);
	}

	public List<Integer> getEntitieIDsFromPlayer(Player p) {
		List<Integer> ids = new ArrayList<>();
		for (Map.Entry<Integer, Player> entry : entities.entrySet()) {
			if (entry.getValue().equals(p)) {
				ids.add(entry.getKey());
			}
		}
		return ids;
	}

	public void remEntitity(Integer id) {
		entities.remove(id);
	}
}
