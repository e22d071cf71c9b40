// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

/** Entity id a, position b, c, d, yaw e and pitch f in 256ths of a turn. */
public class PacketPlayOutEntityTeleport implements Packet<Object> {
	public int a;
	public double b, c, d;
	public byte e, f;
	public boolean g;
}
