// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.scoreboard;

public interface Objective {
	String getName();

	String getDisplayName();

	void setDisplaySlot(DisplaySlot slot);

	Score getScore(String entry);
}
