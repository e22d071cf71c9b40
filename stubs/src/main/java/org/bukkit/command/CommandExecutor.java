// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
