// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.generator;

import org.bukkit.Material;
import org.bukkit.generator.ChunkGenerator.ChunkData;

/** The blocks of one chunk, 16 x maxHeight x 16; unset blocks are air. */
public final class CraftChunkData implements ChunkData {
	private final int maxHeight;
	private final Material[] blocks;

	public CraftChunkData(int maxHeight) {
		this.maxHeight = maxHeight;
		blocks = new Material[16 * 16 * maxHeight];
	}

	@Override
	public int getMaxHeight() { return maxHeight; }

	@Override
	public Material getType(int x, int y, int z) {
		Material type = y < 0 || y >= maxHeight ? null : blocks[(y * 16 + z) * 16 + x];
		return type == null ? Material.AIR : type;
	}

	@Override
	public void setBlock(int x, int y, int z, Material material) {
		if (y >= 0 && y < maxHeight) blocks[(y * 16 + z) * 16 + x] = material;
	}

	@Override
	public void setRegion(int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, Material material) {
		for (int x = xMin; x < xMax; x++) {
			for (int y = yMin; y < yMax; y++) {
				for (int z = zMin; z < zMax; z++) setBlock(x, y, z, material);
			}
		}
	}
}
