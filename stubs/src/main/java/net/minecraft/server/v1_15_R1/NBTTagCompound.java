// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound implements NBTBase {
	private final Map<String, NBTBase> map = new HashMap<>();

	public NBTBase set(String key, NBTBase value) { return map.put(key, value); }

	public NBTBase get(String key) { return map.get(key); }
}
