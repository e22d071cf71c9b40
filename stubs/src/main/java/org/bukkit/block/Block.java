// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	World getWorld();

	int getX();

	int getY();

	int getZ();

	Material getType();

	void setType(Material type);

	BlockState getState();
}
