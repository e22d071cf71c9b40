// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutSpawnEntityLiving implements Packet<Object> {
	public int a;
	public double d, e, f;

	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
		a = entity.getId();
		d = entity.locX();
		e = entity.locY();
		f = entity.locZ();
	}
}
