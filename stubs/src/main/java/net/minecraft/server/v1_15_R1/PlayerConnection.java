// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

import java.util.ArrayList;
import java.util.List;

/** Keeps what is sent, in order, where a real connection would write it to the client. */
public class PlayerConnection {
	public final NetworkManager networkManager;
	public final EntityPlayer player;
	public final List<Packet<?>> sentPackets = new ArrayList<>();

	public PlayerConnection(NetworkManager networkManager, EntityPlayer player) {
		this.networkManager = networkManager;
		this.player = player;
	}

	public void sendPacket(Packet<?> packet) { sentPackets.add(packet); }
}
