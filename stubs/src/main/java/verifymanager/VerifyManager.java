// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package verifymanager;

import org.bukkit.plugin.java.JavaPlugin;

/** The plugin that the Pokemon plugin needs enabled before it sets anything up; it does nothing else here. */
public class VerifyManager extends JavaPlugin {
}
