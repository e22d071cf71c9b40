/*
 * Sends a chat message only to players whose ItemListener notification flag is on.
 */
package net.galririx.pokemon.Events;

import net.galririx.pokemon.listener.ItemListener;

import org.bukkit.entity.Player;

public class Notification {

	public static void sendNotification(Player p, String message){
		if(ItemListener.notifications.get(p)){
			p.sendMessage(message);
		}
	}
}
