/*
 * Plugin entry point that sets up the game on enable and hands out its shared objects through
 * static getters. Setup runs only when the VerifyManager plugin is enabled: the database connects,
 * the managers are built, and the listeners and commands are registered. Otherwise the plugin
 * disables itself, and the getters keep returning null. onDisable closes the connection, and
 * worlds that use this plugin's generator get a Kanto chunk generator.
 */
package net.galririx.pokemon;

import net.galririx.onevsone.OneVersusOne;
import net.galririx.pokemon.command.CommandBuild;
import net.galririx.pokemon.command.addPokemon;
import net.galririx.pokemon.listener.ItemListener;
import net.galririx.pokemon.listener.ListenerJoin;
import net.galririx.pokemon.mysql.MySQL;
import net.galririx.pokemon.other.EntityHandler;
import net.galririx.pokemon.pokemon.Pokemon;
import net.galririx.pokemon.pokemon.PokemonManager;
import net.galririx.pokemon.worldgenerator.Kanto;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Built while the class loads, so its AsyncHandler thread pool exists before onEnable runs.
	 * The database connection opens only in onEnable. Host, database, user and password come from
	 * the system properties pokemon.mysql.host, .database, .user and .password, if set.
	 */
	public static MySQL sql1 = new MySQL(System.getProperty("pokemon.mysql.host", "localhost"), System.getProperty("pokemon.mysql.database", "pokemon"),
			System.getProperty("pokemon.mysql.user", "root"), System.getProperty("pokemon.mysql.password", ""));
	/**
	 * All four stay null until onEnable passes the VerifyManager check.
	 */
	private static Main instance;
	private static PokemonManager pokemonManager;
	private static Pokemon pokemon;
	private static EntityHandler ent;
	World world;

	public static PokemonManager getPokemonManager() {
		return pokemonManager;
	}

	public static Main getInstance() {
		return instance;
	}

	public static Pokemon getPokemon() {
		return pokemon;
	}

	public static EntityHandler getEntityHandler() {
		return ent;
	}

	public void onEnable() {
		instance = this;

		if (Bukkit.getServer().getPluginManager().isPluginEnabled("VerifyManager")) {
			sql1.connect();

			pokemonManager = new PokemonManager();
			pokemon = new Pokemon();
			ent = new EntityHandler();

			Bukkit.getPluginManager().registerEvents(new ListenerJoin(), this);
			Bukkit.getPluginManager().registerEvents(new OneVersusOne(), this);
			Bukkit.getPluginManager().registerEvents(new ItemListener(), this);

			// Both commands must be declared in plugin.yml, or getCommand returns null here.
			getCommand("build").setExecutor(new CommandBuild());
			getCommand("addPokemon").setExecutor(new addPokemon());

		} else {
			System.out.println("Install VerifyManager!!");
			// onDisable still runs after this, and close does nothing when no connection was
			// opened.
			disable(this);
		}
	}

	@Override
	public ChunkGenerator getDefaultWorldGenerator(String worldName,String id) {
		return new Kanto();
	}

	@Override
	public void onDisable() {
		sql1.close();

	}

	public static void disable(Plugin plugin) {
		// The enabled check keeps a plugin that is already off from being disabled again.
		if (plugin != null && plugin.isEnabled()) {
			Bukkit.getPluginManager().disablePlugin(plugin);
		}
	}

}
