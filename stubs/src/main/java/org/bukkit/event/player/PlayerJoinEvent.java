// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private String joinMessage;

	public PlayerJoinEvent(Player who, String joinMessage) {
		super(who);
		this.joinMessage = joinMessage;
	}

	public void setJoinMessage(String joinMessage) { this.joinMessage = joinMessage; }
}
