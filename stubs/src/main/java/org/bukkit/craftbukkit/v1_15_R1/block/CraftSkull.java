// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.block;

import org.bukkit.block.Block;
import org.bukkit.block.Skull;

import com.mojang.authlib.GameProfile;

/** A copy of a head block's profile; update() writes it back to the world. */
public class CraftSkull implements Skull {
	private final CraftBlock block;
	private GameProfile profile;

	public CraftSkull(CraftBlock block) {
		this.block = block;
		profile = block.getWorld().getSkullProfile(block.getX(), block.getY(), block.getZ());
	}

	public GameProfile getProfile() { return profile; }

	@Override
	public Block getBlock() { return block; }

	@Override
	public boolean update() {
		block.getWorld().setSkullProfile(block.getX(), block.getY(), block.getZ(), profile);
		return true;
	}
}
