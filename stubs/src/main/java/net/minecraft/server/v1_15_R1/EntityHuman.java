// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends EntityLiving {
	private final GameProfile profile;

	public EntityHuman(WorldServer world, GameProfile profile) {
		super(world);
		this.profile = profile;
	}

	public GameProfile getProfile() { return profile; }
}
