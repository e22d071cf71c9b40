// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {
	boolean isOnline();

	void chat(String message);

	void kickPlayer(String message);

	int getLevel();

	void setLevel(int level);

	void setFoodLevel(int value);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);
}
