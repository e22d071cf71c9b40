// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.scoreboard;

public interface Score {
	int getScore();

	void setScore(int score);
}
