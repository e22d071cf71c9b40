// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;

public class WorldServer {
	private final CraftWorld world;

	public WorldServer(CraftWorld world) { this.world = world; }

	public CraftWorld getWorld() { return world; }
}
