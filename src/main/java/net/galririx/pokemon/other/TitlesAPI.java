/*
 * Thin wrappers over Player.sendTitle.
 */
package net.galririx.pokemon.other;

import org.bukkit.entity.Player;

public class TitlesAPI {

	public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		// Bukkit takes the two texts first, then the fade-in, stay and fade-out times in ticks.
		p.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}

	public static void sendFullTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		// Does the same as sendTitle.
		sendTitle(p, fadeIn, stay, fadeOut, title, subtitle);
	}
}
