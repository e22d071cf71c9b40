// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a raw slot of a view: the top inventory's slots first, then the player's. */
public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final InventoryType.SlotType slotType;
	private final int rawSlot;

	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int rawSlot) {
		this.view = view;
		this.slotType = type;
		this.rawSlot = rawSlot;
	}

	public InventoryView getView() { return view; }

	public HumanEntity getWhoClicked() { return view.getPlayer(); }

	public InventoryType.SlotType getSlotType() { return slotType; }

	public int getRawSlot() { return rawSlot; }

	public Inventory getClickedInventory() {
		return slotType == InventoryType.SlotType.OUTSIDE ? null : view.getInventory(rawSlot);
	}

	public ItemStack getCurrentItem() {
		return slotType == InventoryType.SlotType.OUTSIDE ? null : view.getItem(rawSlot);
	}
}
