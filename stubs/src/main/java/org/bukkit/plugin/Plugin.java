// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.generator.ChunkGenerator;

public interface Plugin {
	String getName();

	Server getServer();

	boolean isEnabled();

	Logger getLogger();

	void onEnable();

	void onDisable();

	ChunkGenerator getDefaultWorldGenerator(String worldName, String id);
}
