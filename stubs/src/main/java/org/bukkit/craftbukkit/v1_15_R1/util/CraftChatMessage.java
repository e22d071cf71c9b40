// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.util;

import net.minecraft.server.v1_15_R1.ChatComponentText;
import net.minecraft.server.v1_15_R1.IChatBaseComponent;

public final class CraftChatMessage {
	public static IChatBaseComponent fromStringOrNull(String message) {
		return message == null || message.isEmpty() ? null : new ChatComponentText(message);
	}
}
