// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutEntityMetadata implements Packet<Object> {
	public int a;
	public DataWatcher b;

	public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all) {
		a = id;
		b = watcher;
	}
}
