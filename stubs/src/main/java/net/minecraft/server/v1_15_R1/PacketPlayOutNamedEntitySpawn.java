// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

import java.util.UUID;

public class PacketPlayOutNamedEntitySpawn implements Packet<Object> {
	public int a;
	public UUID b;
	public double c, d, e;

	public PacketPlayOutNamedEntitySpawn(EntityHuman entity) {
		a = entity.getId();
		b = entity.getProfile().getId();
		c = entity.locX();
		d = entity.locY();
		e = entity.locZ();
	}
}
