// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

import java.util.Arrays;
import java.util.List;

public class PacketPlayOutPlayerInfo implements Packet<Object> {
	public enum EnumPlayerInfoAction {
		ADD_PLAYER, REMOVE_PLAYER
	}

	public EnumPlayerInfoAction a;
	public List<EntityPlayer> b;

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
		a = action;
		b = Arrays.asList(players);
	}
}
