// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Any inventory; a player's own one also has the hotbar slot held in hand. */
public class CraftInventory implements PlayerInventory {
	private final ItemStack[] items;
	private final String title;
	private int heldSlot;

	public CraftInventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() { return title; }

	@Override
	public int getSize() { return items.length; }

	@Override
	public ItemStack getItem(int index) { return items[index]; }

	@Override
	public void setItem(int index, ItemStack item) { items[index] = item; }

	@Override
	public void clear() { Arrays.fill(items, null); }

	@Override
	public int getHeldItemSlot() { return heldSlot; }

	@Override
	public void setHeldItemSlot(int slot) { heldSlot = slot; }
}
