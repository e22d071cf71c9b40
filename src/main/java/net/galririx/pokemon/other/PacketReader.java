/*
 * Adds a handler named "PacketInjector" to a player's Netty channel, and that handler passes
 * packets through. inject installs it once, and uninject takes it out.
 */
package net.galririx.pokemon.other;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Reads the packets a player sends, in the connection's pipeline before "packet_handler".
 */
public class PacketReader {

	private final Player player;
	private Channel channel;

	public PacketReader(Player player) {
		this.player = player;
	}

	public void inject() {
		channel = ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
		// Netty rejects a second addBefore with the same name, so a repeated inject does nothing.
		if (channel.pipeline().get("PacketInjector") != null) {
			return;
		}
		channel.pipeline().addBefore("packet_handler", "PacketInjector", new ChannelInboundHandlerAdapter() {
			@Override
			public void channelRead(ChannelHandlerContext ctx, Object packet) throws Exception {
				// Each packet goes on to the next handler unchanged.
				super.channelRead(ctx, packet);
			}
		});
	}

	public void uninject() {
		// channel stays null until inject has run.
		if (channel != null && channel.pipeline().get("PacketInjector") != null) {
			channel.pipeline().remove("PacketInjector");
		}
	}
}
