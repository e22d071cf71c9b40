package net.galririx.pokemon.worldgenerator.Populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.generator.BlockPopulator;

public class MetaPopulator extends BlockPopulator {

	/**
	 * Array order is run order. Each later populator sees earlier block changes and draws from the
	 * same shared Random.
	 */
	private final BlockPopulator[] list = new BlockPopulator[] { new TreePopulator(), new GrassPopulator(), 
			new TrainerPopulator(), new PokemonPopulator() };

	@Override
	public void populate(World w, Random random, Chunk chunk) {
		// Runs every wrapped populator on this chunk in order
		for (BlockPopulator pop : list) {
			pop.populate(w, random, chunk);
		}
	}

	/**
	 * The highest block of a column that is not air.
	 */
	static Block getTop(World w, Chunk chunk, int X, int Z) {
		int Y = w.getMaxHeight() - 1;
		while (chunk.getBlock(X, Y, Z).getType() == Material.AIR) {
			Y--;
		}
		return chunk.getBlock(X, Y, Z);
	}

}
