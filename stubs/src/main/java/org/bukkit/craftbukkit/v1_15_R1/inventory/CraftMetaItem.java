// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;

/** One meta for every item: name and lore, and for heads the owner and the profile with its skin. */
public class CraftMetaItem implements SkullMeta {
	private String displayName;
	private List<String> lore;
	private String owner;
	private GameProfile profile;

	@Override
	public boolean hasDisplayName() { return displayName != null; }

	@Override
	public String getDisplayName() { return displayName == null ? "" : displayName; }

	@Override
	public void setDisplayName(String name) { displayName = name; }

	@Override
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

	@Override
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	@Override
	public String getOwner() { return owner; }

	@Override
	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	public GameProfile getProfile() { return profile; }

	@Override
	public CraftMetaItem clone() {
		try {
			CraftMetaItem copy = (CraftMetaItem) super.clone();
			copy.setLore(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}
}
