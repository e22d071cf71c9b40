// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Projectile;

public class ProjectileHitEvent extends EntityEvent {
	private final Block hitBlock;

	public ProjectileHitEvent(Projectile projectile, Block hitBlock) {
		super(projectile);
		this.hitBlock = hitBlock;
	}

	@Override
	public Projectile getEntity() { return (Projectile) entity; }

	public Block getHitBlock() { return hitBlock; }
}
