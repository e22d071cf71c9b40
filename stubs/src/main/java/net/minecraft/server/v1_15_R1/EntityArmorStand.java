// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

public class EntityArmorStand extends EntityLiving {
	private boolean small;

	public EntityArmorStand(WorldServer world, double x, double y, double z) {
		super(world);
		setLocation(x, y, z, 0, 0);
	}

	public void setSmall(boolean small) { this.small = small; }
}
