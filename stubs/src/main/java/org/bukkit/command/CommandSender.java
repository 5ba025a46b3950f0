// Stand-in for the Bukkit API (Minecraft 1.8), not the real one: only what Chat-Plugin calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
