// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public int getBlockX() { return (int) Math.floor(x); }

	public int getBlockY() { return (int) Math.floor(y); }

	public int getBlockZ() { return (int) Math.floor(z); }

	public float getYaw() { return yaw; }

	public float getPitch() { return pitch; }

	/** The unit vector the yaw and pitch look along. */
	public Vector getDirection() {
		double rotX = Math.toRadians(yaw), rotY = Math.toRadians(pitch), xz = Math.cos(rotY);
		return new Vector(-xz * Math.sin(rotX), -Math.sin(rotY), xz * Math.cos(rotX));
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }

	public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }

	public Location subtract(Vector v) { return add(-v.getX(), -v.getY(), -v.getZ()); }

	/**
	 * Worlds are not compared here, unlike Bukkit, where distance throws IllegalArgumentException
	 * for locations in different worlds.
	 */
	public double distance(Location o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}
}
