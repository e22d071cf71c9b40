// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
	String getName();

	int getMaxHeight();

	List<Entity> getEntities();

	Block getBlockAt(int x, int y, int z);

	Chunk getChunkAt(int x, int z);

	void spawnParticle(Particle particle, Location location, int count);
}
