// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.generator.CraftChunkData;

public class CraftChunk implements Chunk {
	private final CraftWorld world;
	private final int x, z;
	final CraftChunkData data;

	CraftChunk(CraftWorld world, int x, int z, CraftChunkData data) {
		this.world = world;
		this.x = x;
		this.z = z;
		this.data = data;
	}

	@Override
	public int getX() { return x; }

	@Override
	public int getZ() { return z; }

	@Override
	public World getWorld() { return world; }

	@Override
	public Block getBlock(int x, int y, int z) {
		return world.getBlockAt(this.x * 16 + x, y, this.z * 16 + z);
	}
}
