/*
 * Keeps each player's experience and level in the PokemonManager, keyed by player name, moving at
 * most one level per call. A level change resets experience to zero, broadcasts the new level and
 * copies it onto the player's vanilla level bar.
 */
package net.galririx.pokemon.Events;

import net.galririx.pokemon.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ExperienceManager {

	public static void addExperience(Player p, int xp) {

		Main.getPokemonManager().setExperience((Main.getPokemonManager().getExperience(p.getName()) + xp), p.getName());
		// The threshold grows 10% per level: it is 110.0 at level 1 and 121.0 at level 2.
		// Experience must exceed it, and any surplus is lost in the reset.
		if (Main.getPokemonManager().getExperience(p.getName()) > 100 * Math.pow(1.1, Main.getPokemonManager().getLevel(p.getName()))) {
			Main.getPokemonManager().setExperience(0, p.getName());
			Main.getPokemonManager().setLevel(Main.getPokemonManager().getLevel(p.getName()) + 1, p.getName());
			Bukkit.broadcastMessage("Level-Up " + "§a" + Main.getPokemonManager().getLevel(p.getName()));
			p.setLevel(Main.getPokemonManager().getLevel(p.getName()));
		}
	}

	public static void removeExperience(Player p, int xp) {

		Main.getPokemonManager().setExperience((Main.getPokemonManager().getExperience(p.getName()) - xp), p.getName());
		// At level 1 no level-down happens, so experience there can stay negative.
		if (Main.getPokemonManager().getExperience(p.getName()) <= 0 && Main.getPokemonManager().getLevel(p.getName()) != 1) {
			Main.getPokemonManager().setExperience(0, p.getName());
			Main.getPokemonManager().setLevel(Main.getPokemonManager().getLevel(p.getName()) - 1, p.getName());
			Bukkit.broadcastMessage("Level-Down " + "§a" + Main.getPokemonManager().getLevel(p.getName()));
			p.setLevel(Main.getPokemonManager().getLevel(p.getName()));
		}
	}
}
