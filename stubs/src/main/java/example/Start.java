// Stand-in (stubs/): the example start. It does the host's part: it starts the server stand-in, enables
// VerifyManager and the plugin jar given as the first argument from their plugin.yml files, makes the world
// "world" with the plugin's generator, lets one new player join and prints what that player was sent.
package example;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Start {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		SimplePluginManager plugins = server.getPluginManager();
		plugins.loadPlugin(Start.class.getResource("/verifymanager/plugin.yml"), Start.class.getClassLoader());
		URL jar = new File(args[0]).toURI().toURL();
		JavaPlugin plugin = plugins.loadPlugin(new URL("jar:" + jar + "!/plugin.yml"), new URLClassLoader(new URL[] { jar }, Start.class.getClassLoader()));
		plugins.enablePlugins();
		CraftWorld world = server.createWorld("world", plugin.getDefaultWorldGenerator("world", null));
		for (int x = -3; x <= 3; x++) {
			for (int z = -3; z <= 3; z++) world.getChunkAt(x, z);
		}
		CraftPlayer player = server.join("Ash" + System.currentTimeMillis() % 100000);
		server.tick(1);
		System.out.println("== what " + player.getName() + " was sent");
		player.titles.forEach(title -> System.out.println("title: " + title.replace('\n', ' ')));
		player.messages.forEach(message -> System.out.println("chat: " + message));
		player.getHandle().playerConnection.sentPackets.forEach(packet -> System.out.println("packet: " + packet.getClass().getSimpleName()));
		System.out.println("open view: " + player.getOpenInventory().getTitle());
		plugins.disablePlugins();
		System.exit(0);
	}
}
