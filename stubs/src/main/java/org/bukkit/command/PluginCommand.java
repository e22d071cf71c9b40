// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command from a plugin.yml; a false answer of its executor sends the usage, as the server does. */
public class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin owner) {
		super(name, usage);
		this.owner = owner;
	}

	public CommandExecutor getExecutor() { return executor; }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!owner.isEnabled() || executor == null) return false;
		boolean ok = executor.onCommand(sender, this, label, args);
		if (!ok && !getUsage().isEmpty()) {
			for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
		}
		return ok;
	}
}
