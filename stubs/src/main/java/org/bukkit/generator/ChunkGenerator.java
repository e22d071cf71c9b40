// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.generator.CraftChunkData;

public abstract class ChunkGenerator {
	/**
	 * Empty here, so unlike the server's grid it offers no way to read or set biomes.
	 */
	public interface BiomeGrid {
	}

	public interface ChunkData {
		int getMaxHeight();

		Material getType(int x, int y, int z);

		void setBlock(int x, int y, int z, Material material);

		/** Minimums included, maximums excluded. */
		void setRegion(int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, Material material);
	}

	public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
		throw new UnsupportedOperationException("Custom generator " + getClass().getName() + " is missing generateChunkData");
	}

	protected final ChunkData createChunkData(World world) {
		return new CraftChunkData(world.getMaxHeight());
	}

	public List<BlockPopulator> getDefaultPopulators(World world) {
		return new ArrayList<>();
	}
}
