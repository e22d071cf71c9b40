/*
 * Shows a fake player called name at location to the players online. spawn builds a server-side
 * player entity with a random UUID and sends it to them as packets. rmvFromTablist later takes it
 * off their player lists.
 */
package net.galririx.trainer;

import java.util.UUID;

import net.minecraft.server.v1_15_R1.EntityPlayer;
import net.minecraft.server.v1_15_R1.MinecraftServer;
import net.minecraft.server.v1_15_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_15_R1.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_15_R1.PlayerConnection;
import net.minecraft.server.v1_15_R1.PlayerInteractManager;
import net.minecraft.server.v1_15_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

import com.mojang.authlib.GameProfile;

/**
 * A trainer figure that exists only in the packets sent to the players online.
 */
public class NPC {

	private final int id;
	private final String name;
	private final Location location;
	private EntityPlayer npc;

	public NPC(int id, String name, Location location) {
		this.id = id;
		this.name = name;
		this.location = location;
	}

	public void spawn() {
		MinecraftServer server = ((CraftServer) Bukkit.getServer()).getServer();
		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();
		// Each call makes a new entity with a new UUID. npc holds only the latest one, and that is
		// the one rmvFromTablist removes.
		npc = new EntityPlayer(server, world, new GameProfile(UUID.randomUUID(), name), new PlayerInteractManager(world));
		npc.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		// Only players online now see the figure; those who join later get no packets.
		for (Player all : Bukkit.getOnlinePlayers()) {
			PlayerConnection connection = ((CraftPlayer) all).getHandle().playerConnection;
			// The info packet goes first, because the client needs the profile before it can spawn
			// a named player entity.
			connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, npc));
			connection.sendPacket(new PacketPlayOutNamedEntitySpawn(npc));
		}
	}

	/**
	 * Takes the figure off the player list; it stays in the world.
	 */
	public void rmvFromTablist() {
		// npc is null until spawn has run, so spawn must come first.
		for (Player all : Bukkit.getOnlinePlayers()) {
			((CraftPlayer) all).getHandle().playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, npc));
		}
	}
}
