// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

public class ChatComponentText implements IChatBaseComponent {
	private final String text;

	public ChatComponentText(String text) { this.text = text; }

	@Override
	public String getText() { return text; }
}
