// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityEvent {
	private final List<ItemStack> drops;
	private int droppedExp;
	private String deathMessage;
	private boolean keepLevel;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
		super(player);
		this.drops = drops;
		this.droppedExp = droppedExp;
		this.deathMessage = deathMessage;
	}

	@Override
	public Player getEntity() { return (Player) entity; }

	public List<ItemStack> getDrops() { return drops; }

	/**
	 * These setters only store values that nothing in this stub reads back or applies.
	 */
	public void setDroppedExp(int exp) { droppedExp = exp; }

	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }

	public void setKeepLevel(boolean keepLevel) { this.keepLevel = keepLevel; }
}
