// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

public class PlayerInteractManager {
	public final WorldServer world;

	public PlayerInteractManager(WorldServer world) { this.world = world; }
}
