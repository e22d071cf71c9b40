// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	String getOwner();

	boolean setOwner(String owner);
}
