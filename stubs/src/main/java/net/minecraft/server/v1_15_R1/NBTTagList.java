// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

import java.util.ArrayList;

public class NBTTagList extends ArrayList<NBTBase> implements NBTBase {
}
