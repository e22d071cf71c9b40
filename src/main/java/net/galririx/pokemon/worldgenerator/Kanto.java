/*
 * Generates the same flat layers in every chunk and ignores the chunk's coordinates, the random
 * source and the biome. Decoration is handed to MetaPopulator.
 */
package net.galririx.pokemon.worldgenerator;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.galririx.pokemon.worldgenerator.Populator.MetaPopulator;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;

/**
 * Flat land: bedrock, stone, dirt and grass on top at y 64.
 */
public class Kanto extends ChunkGenerator {

	@Override
	public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
		ChunkData chunk = createChunkData(world);
		// setRegion treats its upper bounds as exclusive: bedrock fills y 0, stone 1 to 59, dirt
		// 60 to 63 and grass 64.
		chunk.setRegion(0, 0, 0, 16, 1, 16, Material.BEDROCK);
		chunk.setRegion(0, 1, 0, 16, 60, 16, Material.STONE);
		chunk.setRegion(0, 60, 0, 16, 64, 16, Material.DIRT);
		chunk.setRegion(0, 64, 0, 16, 65, 16, Material.GRASS_BLOCK);
		return chunk;
	}

	@Override
	public List<BlockPopulator> getDefaultPopulators(World world) {
		return Arrays.asList(new MetaPopulator());
	}
}
