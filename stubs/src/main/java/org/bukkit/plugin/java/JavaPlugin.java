// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private String name;
	private boolean enabled;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Called by the plugin manager once it has read the plugin.yml: name and commands with their usage. */
	public final void init(String name, Map<String, String> usages) {
		this.name = name;
		usages.forEach((command, usage) -> commands.put(command.toLowerCase(), new PluginCommand(command, usage, this)));
	}

	public Map<String, PluginCommand> getCommands() { return commands; }

	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

	@Override
	public String getName() { return name; }

	@Override
	public Server getServer() { return Bukkit.getServer(); }

	@Override
	public Logger getLogger() { return Logger.getLogger(name); }

	@Override
	public final boolean isEnabled() { return enabled; }

	/** As on the server, the flag is set before onEnable runs and cleared before onDisable runs. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
		return null;
	}
}
