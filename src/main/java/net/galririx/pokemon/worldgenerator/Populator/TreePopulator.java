package net.galririx.pokemon.worldgenerator.Populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class TreePopulator extends BlockPopulator {

	// A small tree on about one chunk in ten: a log trunk of four and leaves around its top.
	@Override
	public void populate(World w, Random random, Chunk chunk) {
		if (random.nextInt(10) != 0) {
			return;
		}
		// Columns 2 to 13 keep the leaves inside this chunk.
		int X = random.nextInt(12) + 2;
		int Z = random.nextInt(12) + 2;
		int Y = MetaPopulator.getTop(w, chunk, X, Z).getY();
		if (chunk.getBlock(X, Y, Z).getType() != Material.GRASS_BLOCK) {
			return;
		}
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				for (int dy = 3; dy <= 5; dy++) {
					chunk.getBlock(X + dx, Y + dy, Z + dz).setType(Material.OAK_LEAVES);
				}
			}
		}
		for (int dy = 1; dy <= 4; dy++) {
			chunk.getBlock(X, Y + dy, Z).setType(Material.OAK_LOG);
		}
	}
}
