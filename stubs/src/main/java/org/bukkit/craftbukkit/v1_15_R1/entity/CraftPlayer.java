// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.server.v1_15_R1.EntityPlayer;
import net.minecraft.server.v1_15_R1.NetworkManager;
import net.minecraft.server.v1_15_R1.PlayerConnection;
import net.minecraft.server.v1_15_R1.PlayerInteractManager;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

import com.mojang.authlib.GameProfile;

/**
 * An online player. What the server would send to the client (chat, titles, sounds, packets) is kept in order;
 * its connection's channel is a netty EmbeddedChannel with a "packet_handler" in its pipeline.
 */
public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final EntityPlayer handle;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20, maxHealth = 20;
	private int level, foodLevel = 20;
	private boolean op;
	private final CraftInventory inventory = new CraftInventory(36, "Inventory");
	private final InventoryView crafting;
	private InventoryView view;
	private Scoreboard scoreboard;
	public final List<String> messages = new ArrayList<>(), titles = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();

	public CraftPlayer(CraftServer server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
		CraftWorld world = (CraftWorld) location.getWorld();
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		handle = new EntityPlayer(server.getServer(), world.getHandle(), new GameProfile(id, name), new PlayerInteractManager(world.getHandle()));
		EmbeddedChannel channel = new EmbeddedChannel();
		channel.pipeline().addLast("packet_handler", new ChannelDuplexHandler());
		handle.playerConnection = new PlayerConnection(new NetworkManager(channel), handle);
		crafting = new InventoryView(new CraftInventory(5, "Crafting"), inventory, this, "Crafting");
	}

	public EntityPlayer getHandle() { return handle; }

	@Override
	public String getName() { return name; }

	@Override
	public CraftServer getServer() { return server; }

	@Override
	public EntityType getType() { return EntityType.PLAYER; }

	@Override
	public Location getLocation() { return location.clone(); }

	@Override
	public World getWorld() { return location.getWorld(); }

	/** Players leave by kickPlayer or CraftServer.leave. */
	@Override
	public void remove() {
		throw new UnsupportedOperationException("Cannot remove a player");
	}

	/** A step of the client: PlayerMoveEvent, then the new place unless a handler cancelled it. */
	public void moveTo(Location to) {
		PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) location = to.clone();
	}

	@Override
	public boolean isOnline() { return server.getOnlinePlayers().contains(this); }

	@Override
	public void sendMessage(String message) { messages.add(message); }

	@Override
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { titles.add(title + "\n" + subtitle); }

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }

	public void setOp(boolean value) { op = value; }

	/**
	 * Answers by op status alone and ignores the name, whereas Bukkit also checks permissions set
	 * for that name and their declared defaults.
	 */
	@Override
	public boolean hasPermission(String name) { return op; }

	/** A line typed by the player: a command goes through PlayerCommandPreprocessEvent first. */
	@Override
	public void chat(String message) {
		if (!message.startsWith("/")) {
			server.broadcastMessage("<" + name + "> " + message);
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) server.dispatchCommand(this, event.getMessage().substring(1));
	}

	@Override
	public void kickPlayer(String message) {
		// No PlayerKickEvent is fired, unlike CraftBukkit, where a handler can cancel the kick;
		// here the message is only recorded and the player leaves.
		messages.add(message);
		server.leave(this);
	}

	@Override
	public GameMode getGameMode() { return gameMode; }

	@Override
	public void setGameMode(GameMode mode) { gameMode = mode; }

	@Override
	public int getLevel() { return level; }

	@Override
	public void setLevel(int level) { this.level = level; }

	@Override
	public void setFoodLevel(int value) { foodLevel = value; }

	@Override
	public double getHealth() { return health; }

	@Override
	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
		// Setting 0 fires no PlayerDeathEvent here, unlike CraftBukkit, where health 0 kills the
		// player; in this stub only damage fires it.
		this.health = health;
	}

	@Override
	public double getMaxHealth() { return maxHealth; }

	@Override
	public void setMaxHealth(double health) {
		// No check that the value is above 0, unlike CraftBukkit, which rejects a maximum of 0 or
		// less.
		maxHealth = health;
		this.health = Math.min(this.health, health);
	}

	/** Health that reaches 0 fires PlayerDeathEvent. */
	@Override
	public void damage(double amount) {
		if (health <= 0) return;
		// Plain subtraction with no EntityDamageEvent, unlike CraftBukkit, where damage goes
		// through that event before health drops.
		health = Math.max(0, health - amount);
		if (health == 0) server.getPluginManager().callEvent(new PlayerDeathEvent(this, new ArrayList<>(), level, name + " died"));
	}

	/** The respawn button: full health again, then PlayerRespawnEvent. */
	public void respawn() {
		health = maxHealth;
		server.getPluginManager().callEvent(new PlayerRespawnEvent(this));
	}

	@Override
	public PlayerInventory getInventory() { return inventory; }

	@Override
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override
	public InventoryView getOpenInventory() { return view == null ? crafting : view; }

	/** A window already open is closed first, with its InventoryCloseEvent. */
	@Override
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		return view = new InventoryView(inventory, this.inventory, this, ((CraftInventory) inventory).getTitle());
	}

	@Override
	public void closeInventory() {
		if (view == null) return;
		InventoryView closed = view;
		view = null;
		server.getPluginManager().callEvent(new InventoryCloseEvent(closed));
	}

	@Override
	public Scoreboard getScoreboard() { return scoreboard; }

	@Override
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
}
