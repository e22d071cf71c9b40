package net.galririx.pokemon.worldgenerator.Populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.generator.BlockPopulator;

public class GrassPopulator extends BlockPopulator {

	// Up to ten tufts of tall grass on free grass blocks of the chunk.
	@Override
	public void populate(World w, Random random, Chunk chunk) {
		for (int i = 0; i < 10; i++) {
			int X = random.nextInt(16);
			int Z = random.nextInt(16);
			Block top = MetaPopulator.getTop(w, chunk, X, Z);
			if (top.getType() == Material.GRASS_BLOCK) {
				w.getBlockAt(top.getX(), top.getY() + 1, top.getZ()).setType(Material.GRASS);
			}
		}
	}
}
