// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.scoreboard;

public interface Score {
	String getEntry();

	int getScore();

	void setScore(int score);
}
