// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

/** Entity id a and head yaw b, in 256ths of a turn. */
public class PacketPlayOutEntityHeadRotation implements Packet<Object> {
	public int a;
	public byte b;
}
