// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.server.v1_15_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_15_R1.generator.CraftChunkData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;

import com.mojang.authlib.GameProfile;

/**
 * A world that keeps its blocks. A chunk is made when it is first asked for: the generator fills it, then the
 * populators the generator named when the world was made run on it, each with the chunk's own seeded Random.
 */
public class CraftWorld implements World {
	private final String name;
	private final long seed;
	private final ChunkGenerator generator;
	private final List<BlockPopulator> populators;
	private final Map<Long, CraftChunk> chunks = new HashMap<>();
	private final Map<List<Integer>, GameProfile> skullProfiles = new HashMap<>();
	private final WorldServer handle = new WorldServer(this);
	private int particles;

	public CraftWorld(String name, ChunkGenerator generator) {
		this.name = name;
		this.seed = name.hashCode();
		this.generator = generator;
		this.populators = generator == null ? Collections.<BlockPopulator>emptyList() : generator.getDefaultPopulators(this);
	}

	public WorldServer getHandle() { return handle; }

	@Override
	public String getName() { return name; }

	@Override
	public int getMaxHeight() { return 256; }

	@Override
	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getWorld() == this) list.add(p);
		}
		return list;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }

	@Override
	public CraftChunk getChunkAt(int x, int z) {
		long key = ((long) x << 32) ^ (z & 0xffffffffL);
		CraftChunk chunk = chunks.get(key);
		if (chunk == null) {
			Random random = new Random(seed * 341873128712L + x * 132897987541L + z);
			CraftChunkData data = generator == null ? new CraftChunkData(getMaxHeight())
					: (CraftChunkData) generator.generateChunkData(this, random, x, z, null);
			chunk = new CraftChunk(this, x, z, data);
			chunks.put(key, chunk);
			for (BlockPopulator populator : populators) populator.populate(this, random, chunk);
		}
		return chunk;
	}

	public Material getType(int x, int y, int z) { return getChunkAt(x >> 4, z >> 4).data.getType(x & 15, y, z & 15); }

	public void setType(int x, int y, int z, Material type) { getChunkAt(x >> 4, z >> 4).data.setBlock(x & 15, y, z & 15, type); }

	public GameProfile getSkullProfile(int x, int y, int z) { return skullProfiles.get(java.util.Arrays.asList(x, y, z)); }

	public void setSkullProfile(int x, int y, int z, GameProfile profile) { skullProfiles.put(java.util.Arrays.asList(x, y, z), profile); }

	/** The top block's y at the spawn column, plus one. */
	public Location getSpawnLocation() {
		int y = getMaxHeight() - 1;
		while (y > 0 && getType(0, y, 0) == Material.AIR) y--;
		return new Location(this, 0.5, y + 1, 0.5);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count) { particles += count; }

	/** How many particles were spawned so far. */
	public int getParticleCount() { return particles; }
}
