// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);

	boolean isPluginEnabled(String name);

	void enablePlugin(Plugin plugin);

	void disablePlugin(Plugin plugin);

	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);
}
