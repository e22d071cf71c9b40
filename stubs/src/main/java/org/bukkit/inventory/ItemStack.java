// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private ItemMeta meta;

	public ItemStack(Material type) { this.type = type; }

	public ItemStack(ItemStack stack) {
		this.type = stack.type;
		this.meta = stack.getItemMeta();
	}

	public Material getType() { return type; }

	public boolean hasItemMeta() { return type != Material.AIR && meta != null; }

	/** A copy, as on the server: changes count once it is set back. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		return meta == null ? new CraftMetaItem() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	@Override
	public ItemStack clone() { return new ItemStack(this); }
}
