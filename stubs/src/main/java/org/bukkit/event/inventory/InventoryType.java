// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), WORKBENCH(10), CRAFTING(5), PLAYER(36);

	private final int size;

	InventoryType(int size) { this.size = size; }

	public int getDefaultSize() { return size; }

	public enum SlotType {
		CONTAINER, QUICKBAR, ARMOR, OUTSIDE
	}
}
