// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** An open window: the top inventory with its title over the player's own inventory. */
public class InventoryView {
	private final Inventory top, bottom;
	private final HumanEntity player;
	private final String title;

	public InventoryView(Inventory top, Inventory bottom, HumanEntity player, String title) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
		this.title = title;
	}

	public Inventory getTopInventory() { return top; }

	public HumanEntity getPlayer() { return player; }

	public String getTitle() { return title; }

	public Inventory getInventory(int rawSlot) {
		return rawSlot < top.getSize() ? top : bottom;
	}

	/** Raw slots past the top run over the player's rows 9 to 35, then the hotbar 0 to 8. */
	public ItemStack getItem(int rawSlot) {
		if (rawSlot < top.getSize()) return top.getItem(rawSlot);
		int slot = rawSlot - top.getSize();
		return bottom.getItem(slot < 27 ? slot + 9 : slot - 27);
	}
}
