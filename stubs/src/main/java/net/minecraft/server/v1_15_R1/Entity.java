// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package net.minecraft.server.v1_15_R1;

public abstract class Entity {
	private static int entityCount;
	private final int id = ++entityCount;
	protected final WorldServer world;
	private double locX, locY, locZ;
	private float yaw, pitch;
	private IChatBaseComponent customName;
	private boolean customNameVisible, silent, invisible, noGravity;
	private final DataWatcher datawatcher = new DataWatcher(this);

	public Entity(WorldServer world) { this.world = world; }

	public int getId() { return id; }

	public double locX() { return locX; }

	public double locY() { return locY; }

	public double locZ() { return locZ; }

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = x;
		locY = y;
		locZ = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public IChatBaseComponent getCustomName() { return customName; }

	public void setCustomName(IChatBaseComponent name) { customName = name; }

	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

	public void setSilent(boolean silent) { this.silent = silent; }

	public void setInvisible(boolean invisible) { this.invisible = invisible; }

	public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

	/** Sizes come from the client here, so there is nothing to work out. */
	public void updateSize() {
	}

	public DataWatcher getDataWatcher() { return datawatcher; }
}
