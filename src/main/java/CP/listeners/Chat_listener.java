/*
 * Cancels every chat message from a player whose current Player object is in mute_cmd's shared
 * muted list; all other messages pass through unchanged.
 */
package CP.listeners;

import CP.commands.mute_cmd;
import CP.main.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat_listener implements Listener{

	private main main;

	public Chat_listener(main main) {
		this.main = main;
	}
	
	
	@EventHandler
private void onChat(AsyncPlayerChatEvent e) {
	
	if (mute_cmd.muted.contains(e.getPlayer())) {
		e.setCancelled(true);
	}
	
	
	
	
}
	
	
}
