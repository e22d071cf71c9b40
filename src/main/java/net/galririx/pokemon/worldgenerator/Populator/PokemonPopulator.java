/*
 * While the world is generated, places a wild Pokemon on the grass of some chunks as a textured
 * head. It records the species, random stats, OwnID and head position through the PokemonManager.
 */
package net.galririx.pokemon.worldgenerator.Populator;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.galririx.pokemon.Main;
import net.galririx.pokemon.listener.ListenerJoin;
import net.galririx.pokemon.other.ItemSkulls;
import net.galririx.pokemon.pokemon.Example;
import net.galririx.pokemon.pokemon.PokemonList;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.generator.BlockPopulator;

public class PokemonPopulator extends BlockPopulator {

	// Can a wild Pokemon spawn on this Cord?
	@Override
	public void populate(World w, Random random, Chunk chunk) {
		int chance = 20;
		// The roll is 1..99, so a wild Pokemon spawns on about one chunk in five.
		int roll = random.nextInt(99) + 1;
		// A spawn happens when the roll is 20 or less, which is 20 of the 99 possible values.
		if (chance >= roll) {
			// nextInt(15) gives 0 to 14, so the chunk's last row and column are never picked.
			int X = random.nextInt(15);
			int Z = random.nextInt(15);
			Block top = MetaPopulator.getTop(w, chunk, X, Z);
			// Wild Pokemon only spawn on grass, as a head on the block above it.
			if (top.getType() != Material.GRASS_BLOCK) {
				return;
			}
			PokemonList poke = PokemonList.getRandomPokemon();
			// Each of the five stats is 1 to 15, drawn from the chunk's random source.
			Example stats = new Example(poke.idtoname, poke.id, random.nextInt(15) + 1, random.nextInt(15) + 1, random.nextInt(15) + 1, random.nextInt(15) + 1, random.nextInt(15) + 1);
			// The OwnID is the hex of 1 to 1499 and is redrawn until existWildOwnID returns true.
			String ownID = Integer.toHexString(ThreadLocalRandom.current().nextInt(1, 1500));
			while (!Main.getPokemonManager().existWildOwnID(ownID)) {
				ownID = Integer.toHexString(ThreadLocalRandom.current().nextInt(1, 1500));
			}
			Block head = w.getBlockAt(top.getX(), top.getY() + 1, top.getZ());
			head.setType(Material.PLAYER_HEAD);
			Skull skull = (Skull) head.getState();
			// The head gets its texture from the species' skin URL, through a profile set on the
			// state's field.
			ListenerJoin.setField(skull, "profile", ItemSkulls.getProfile(poke.head));
			// update writes the changed state back to the block.
			skull.update();
			Main.getPokemonManager().createWildPokemon(stats.getId(), ownID, stats.getWeight(), stats.getHeight(), stats.getAttack(), stats.getDefense(), stats.getKP(), head.getX(), head.getY(), head.getZ());
		}
	}
}
