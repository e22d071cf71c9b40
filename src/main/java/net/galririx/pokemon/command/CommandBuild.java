/*
 * Toggles a build mode that switches the caller between creative and survival, for players with
 * pokemon.build.
 */
package net.galririx.pokemon.command;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBuild implements CommandExecutor {

	/**
	 * One flag for the whole server, not one per player: if two builders each run the command, the
	 * second turns it off and drops into survival.
	 */
	public static boolean inbuild = false;

	public static Boolean isInBuild() {
		return inbuild;
	}

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;

			if (p.hasPermission("pokemon.build")) {
				inbuild = !inbuild;
				if (inbuild) {
					p.sendMessage("§7Buildmodus on. You can build and break now.");
					p.setGameMode(GameMode.CREATIVE);
				} else {
					p.sendMessage("§7Buildmodus off. You can't build and break now.");
					p.setGameMode(GameMode.SURVIVAL);
				}
			}
		}
		// The command is always handled, so Bukkit sends no usage text after it.
		return true;
	}

}
