// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

public abstract class EntityLiving extends Entity {
	public EntityLiving(WorldServer world) { super(world); }
}
