// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria, String displayName);

	Objective getObjective(DisplaySlot slot);

	Set<String> getEntries();
}
