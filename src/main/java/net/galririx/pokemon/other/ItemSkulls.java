package net.galririx.pokemon.other;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import net.galririx.pokemon.listener.ListenerJoin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

/**
 * Player heads: with a skin texture from its URL, or of a player.
 */
public class ItemSkulls {

	public static ItemStack getCustomSkull(String url) {
		return getCustomSkull(url, null, null);
	}

	public static ItemStack getCustomSkull(String url, String displayName, List<String> lore) {
		ItemStack head = new ItemStack(Material.PLAYER_HEAD);
		SkullMeta meta = (SkullMeta) head.getItemMeta();
		// The meta has no setter for a profile, so it is set on the field.
		ListenerJoin.setField(meta, "profile", getProfile(url));
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		head.setItemMeta(meta);
		return head;
	}

	/**
	 * A profile whose "textures" property holds the skin URL, Base64 encoded as the client reads it.
	 */
	public static GameProfile getProfile(String url) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)), null);
		String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}";
		profile.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8))));
		return profile;
	}

	public static ItemStack getPlayerSkull(String playerName, String displayName) {
		ItemStack head = new ItemStack(Material.PLAYER_HEAD);
		SkullMeta meta = (SkullMeta) head.getItemMeta();
		meta.setOwner(playerName);
		meta.setDisplayName(displayName);
		head.setItemMeta(meta);
		return head;
	}
}
