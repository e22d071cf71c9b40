// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/** Its handlers are its own: those of PlayerInteractEntityEvent do not get it. */
public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {
	public PlayerInteractAtEntityEvent(Player who, Entity clicked) { super(who, clicked); }
}
