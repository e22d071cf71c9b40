// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.craftbukkit.v1_15_R1.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard {
	private final List<CraftObjective> objectives = new ArrayList<>();

	@Override
	public Objective registerNewObjective(String name, String criteria, String displayName) {
		for (CraftObjective o : objectives) {
			if (o.name.equals(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		// The criteria argument is dropped and never stored.
		CraftObjective objective = new CraftObjective(name, displayName);
		objectives.add(objective);
		return objective;
	}

	@Override
	public Objective getObjective(DisplaySlot slot) {
		for (CraftObjective o : objectives) {
			// This returns the first registered objective with the slot, because setDisplaySlot
			// does not clear it from others; on the server, setting a slot replaces the objective
			// shown there.
			if (o.slot == slot) return o;
		}
		return null;
	}

	@Override
	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<>();
		for (CraftObjective o : objectives) entries.addAll(o.scores.keySet());
		return entries;
	}

	static class CraftObjective implements Objective {
		private final String name, displayName;
		private DisplaySlot slot;
		private final Map<String, Integer> scores = new LinkedHashMap<>();

		CraftObjective(String name, String displayName) {
			this.name = name;
			this.displayName = displayName;
		}

		@Override
		public String getName() { return name; }

		@Override
		public String getDisplayName() { return displayName; }

		@Override
		public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

		@Override
		public Score getScore(String entry) {
			return new Score() {
				public int getScore() { return scores.getOrDefault(entry, 0); }

				public void setScore(int score) { scores.put(entry, score); }
			};
		}
	}
}
