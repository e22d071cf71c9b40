// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

/** Holds a copy of the Bukkit item it was made from, and its own tag. */
public final class ItemStack {
	private final org.bukkit.inventory.ItemStack item;
	private NBTTagCompound tag;

	public ItemStack(org.bukkit.inventory.ItemStack item) { this.item = item; }

	public org.bukkit.inventory.ItemStack getItem() { return item; }

	public boolean hasTag() { return tag != null; }

	public NBTTagCompound getTag() { return tag; }

	public void setTag(NBTTagCompound tag) { this.tag = tag; }
}
