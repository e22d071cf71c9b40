/*
 * Builds the Pokemon sidebar from PokemonManager data, looked up by player name.
 */
package net.galririx.pokemon.other;

import net.galririx.pokemon.Main;
import net.galririx.pokemon.pokemon.PokemonManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreUtil {

	/**
	 * Gives the player a new sidebar with team, level, buddy and the players online.
	 */
	public static void scoreboard(Player p) {
		PokemonManager pm = Main.getPokemonManager();
		// Each call makes a fresh board, which replaces the player's earlier one rather than
		// updating it.
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("pokemon", "dummy", "§ePokemon");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Scores 4 to 1 only set the order of the lines, highest at the top; each line is keyed by
		// its text.
		obj.getScore("§7Team §e" + pm.getTeam(p.getName())).setScore(4);
		obj.getScore("§7Level §e" + pm.getLevel(p.getName())).setScore(3);
		// getBuddy gives the buddy's OwnID, and getPokemonName turns it into a species name.
		obj.getScore("§7Buddy §e" + pm.getPokemonName(pm.getBuddy(p.getName()))).setScore(2);
		obj.getScore("§7Online §e" + Bukkit.getOnlinePlayers().size()).setScore(1);
		p.setScoreboard(board);
	}
}
