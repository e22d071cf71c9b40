// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutEntityEquipment implements Packet<Object> {
	public int a;
	public EnumItemSlot b;
	public ItemStack c;

	public PacketPlayOutEntityEquipment(int id, EnumItemSlot slot, ItemStack item) {
		a = id;
		b = slot;
		c = item;
	}
}
