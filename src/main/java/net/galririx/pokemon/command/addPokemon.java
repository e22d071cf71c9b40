/*
 * Gives a player with pokemon.build a new Pokemon of a chosen species and stats. The six arguments
 * are parsed as whole numbers, and the species id is checked against PokemonList. A random OwnID
 * is then drawn, and the Pokemon is stored through the PokemonManager.
 */
package net.galririx.pokemon.command;

import java.util.concurrent.ThreadLocalRandom;

import net.galririx.pokemon.Main;
import net.galririx.pokemon.pokemon.Example;
import net.galririx.pokemon.pokemon.PokemonList;
import net.galririx.pokemon.pokemon.PokemonManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class addPokemon implements CommandExecutor {

	// /addPokemon <id> <weight> <height> <attack> <defense> <kp>
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;

			// The console and players without pokemon.build get no reply.
			if (p.hasPermission("pokemon.build")) {
				// Returning false makes Bukkit show the command's usage. This happens on a wrong
				// argument count, a non-number or an unknown species.
				if (args.length != 6) {
					return false;
				}
				int[] stats = new int[6];
				try {
					for (int i = 0; i < 6; i++) {
						stats[i] = Integer.parseInt(args[i]);
					}
				} catch (NumberFormatException e) {
					return false;
				}
				if (PokemonList.valueOfId(stats[0]) == null) {
					return false;
				}
				Example poke = new Example(PokemonList.getNameByID(stats[0]), stats[0], stats[1], stats[2], stats[3], stats[4], stats[5]);
				// The id is the hex of a number from 1 to 1499, so 1499 gives "5db". It is redrawn
				// until existOwnID returns true for it.
				String newid = Integer.toHexString(ThreadLocalRandom.current().nextInt(1, 1500));
				while (!PokemonManager.existOwnID(newid)) {
					newid = Integer.toHexString(ThreadLocalRandom.current().nextInt(1, 1500));
				}
				Main.getPokemonManager().createPokemon(p, poke.getName(), poke.getId(), newid, poke.getWeight(), poke.getHeight(), poke.getAttack(), poke.getDefense(), poke.getKP(), 0);
				p.sendMessage("§7You got §e" + poke.getName());
			}
		}
		return true;
	}

}
