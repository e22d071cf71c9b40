package net.galririx.pokemon.other;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item from a material, a display name and a lore, set in any order.
 */
public class ItemCreator {

	private Material material;
	private String displayName;
	private List<String> lore;

	public ItemCreator material(Material material) {
		this.material = material;
		return this;
	}

	public ItemCreator displayName(String displayName) {
		this.displayName = displayName;
		return this;
	}

	public ItemCreator lore(List<String> lore) {
		this.lore = lore;
		return this;
	}

	public ItemStack build() {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
}
