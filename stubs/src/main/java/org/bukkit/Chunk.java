// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk {
	int getX();

	int getZ();

	World getWorld();

	/** x and z inside the chunk, 0 to 15. */
	Block getBlock(int x, int y, int z);
}
