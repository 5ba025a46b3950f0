// Stand-in for the Bukkit API (Minecraft 1.8), not the real one: only what Chat-Plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player's chat line; a cancelled one reaches nobody.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {

	/**
	 * Fixed here; Bukkit's event lets a handler change the message with setMessage.
	 */
	private final String message;
	private boolean cancelled;

	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
