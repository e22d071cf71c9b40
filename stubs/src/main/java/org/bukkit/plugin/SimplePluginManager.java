// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads plugins from their plugin.yml, enables them with their (soft) dependencies first, and passes events to
 * the @EventHandler methods registered for exactly the event's class, by priority.
 */
public final class SimplePluginManager implements PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, List<String>> depends = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventHandler info;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.info = method.getAnnotation(EventHandler.class);
		}
	}

	/** Reads the plugin.yml, creates the main class from the given loader and makes its commands. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(URL pluginYml, ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = pluginYml.openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		Map<String, String> usages = new HashMap<>();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		if (commands != null) commands.forEach((name, command) -> usages.put(name, command == null ? null : (String) command.get("usage")));
		String name = (String) description.get("name");
		plugin.init(name, usages);
		List<String> before = new ArrayList<>();
		for (String key : new String[] { "depend", "softdepend" }) {
			if (description.get(key) != null) before.addAll((List<String>) description.get(key));
		}
		depends.put(name, before);
		plugins.put(name, plugin);
		return plugin;
	}

	public Collection<JavaPlugin> getPlugins() { return Collections.unmodifiableCollection(plugins.values()); }

	/** Each plugin once, after the loaded plugins it names under depend and softdepend. */
	public void enablePlugins() {
		Set<String> done = new HashSet<>();
		for (String name : plugins.keySet()) enableAfterDepends(name, done);
	}

	private void enableAfterDepends(String name, Set<String> done) {
		if (!plugins.containsKey(name) || !done.add(name)) return;
		for (String depend : depends.get(name)) enableAfterDepends(depend, done);
		enablePlugin(plugins.get(name));
	}

	public void disablePlugins() {
		List<JavaPlugin> list = new ArrayList<>(plugins.values());
		Collections.reverse(list);
		for (JavaPlugin plugin : list) disablePlugin(plugin);
	}

	@Override
	public Plugin getPlugin(String name) { return plugins.get(name); }

	@Override
	public boolean isPluginEnabled(String name) {
		Plugin plugin = plugins.get(name);
		return plugin != null && plugin.isEnabled();
	}

	/**
	 * Only sets the flag, which runs onEnable; the real server also fires a PluginEnableEvent
	 * afterwards and logs, rather than throws, an error from onEnable.
	 */
	@Override
	public void enablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(true); }

	/** onDisable, then the plugin's handlers and tasks are gone. */
	@Override
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) return;
		((JavaPlugin) plugin).setEnabled(false);
		// Unlike the server, no PluginDisableEvent is fired when a plugin is disabled.
		handlers.removeIf(h -> h.plugin == plugin);
		Bukkit.getScheduler().cancelTasks(plugin);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
		for (Method method : listener.getClass().getDeclaredMethods()) {
			// Only declared methods are scanned and a bad parameter count is skipped silently; the
			// server also takes inherited public handlers and logs an invalid signature.
			if (method.getAnnotation(EventHandler.class) == null || method.getParameterCount() != 1) continue;
			method.setAccessible(true);
			handlers.add(new Handler(plugin, listener, method));
		}
		handlers.sort(Comparator.comparing(h -> h.info.priority()));
	}

	public int getHandlerCount() { return handlers.size(); }

	@Override
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (h.method.getParameterTypes()[0] != event.getClass() || !h.plugin.isEnabled()) continue;
			if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
