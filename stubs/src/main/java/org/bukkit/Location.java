// Server API stand-in.
package org.bukkit;

public class Location {
	private final World world;
	public Location(World world) { this.world = world; }
	public World getWorld() { return world; }
	public Location clone() { return new Location(world); }
}
