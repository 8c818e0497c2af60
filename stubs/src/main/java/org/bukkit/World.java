// Server API stand-in.
package org.bukkit;

public interface World {
	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);
	void playSound(Location location, Sound sound, float volume, float pitch);
}
