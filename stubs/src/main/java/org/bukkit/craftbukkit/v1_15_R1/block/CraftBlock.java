// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;

public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x, y, z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public CraftWorld getWorld() { return world; }

	@Override
	public int getX() { return x; }

	@Override
	public int getY() { return y; }

	@Override
	public int getZ() { return z; }

	@Override
	public Material getType() { return world.getType(x, y, z); }

	@Override
	public void setType(Material type) { world.setType(x, y, z, type); }

	/** Only heads have a state here. */
	@Override
	public BlockState getState() { return new CraftSkull(this); }
}
