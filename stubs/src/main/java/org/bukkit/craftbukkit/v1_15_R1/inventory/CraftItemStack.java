// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack extends ItemStack {
	private CraftItemStack(ItemStack item) { super(item); }

	public static net.minecraft.server.v1_15_R1.ItemStack asNMSCopy(ItemStack original) {
		return new net.minecraft.server.v1_15_R1.ItemStack(original.clone());
	}

	public static CraftItemStack asCraftMirror(net.minecraft.server.v1_15_R1.ItemStack original) {
		return new CraftItemStack(original.getItem());
	}
}
