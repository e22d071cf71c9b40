// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

import io.netty.channel.Channel;

public class NetworkManager {
	public Channel channel;

	public NetworkManager(Channel channel) { this.channel = channel; }
}
