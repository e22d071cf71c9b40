// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman {
	/** Null for a figure that no client is behind. */
	public PlayerConnection playerConnection;

	public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager interactManager) {
		super(world, profile);
	}
}
