// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	String getName();

	Server getServer();

	void sendMessage(String message);

	boolean hasPermission(String name);
}
