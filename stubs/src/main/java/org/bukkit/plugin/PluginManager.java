// Stand-in for the Bukkit API (Minecraft 1.8), not the real one: only what Chat-Plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	/**
	 * Registers each method of the listener marked @EventHandler, private ones included.
	 */
	void registerEvents(Listener listener, Plugin plugin);
}
