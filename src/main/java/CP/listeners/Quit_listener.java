/*
 * On every quit the player's mute state goes into the muted-players file: "Yes" for a player in
 * the muted list and "No" for any other, saved right away. A muted player is then dropped from the
 * list and their reminder task is cancelled, so nothing stays tied to the departed Player object.
 */
package CP.listeners;

import CP.commands.mute_cmd;
import CP.main.main;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit_listener implements Listener{

	private main main;

	public Quit_listener(main main) {
		this.main = main;
	}
	

	@EventHandler
private void onQuit(PlayerQuitEvent e) {
	
	

	if (mute_cmd.muted.contains(e.getPlayer())) {
		
		if (!Join_listener.muted_list_file.exists()) {
			try {
				Join_listener.muted_list_file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	}
		
		// This is set and saved before the in-memory entries are removed, so the configuration
		// already holds "Yes" when the join handler next reads this name.
		Join_listener.muted_list_cfg.set(e.getPlayer().getName(), "Yes");
		
		try {
			Join_listener.muted_list_cfg.save(Join_listener.muted_list_file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// The join handler mutes the next Player object for this name again, from the file.
		mute_cmd.muted.remove(e.getPlayer());
		Bukkit.getScheduler().cancelTask(mute_cmd.timer.remove(e.getPlayer()));
		
		
		
	} else {
		
		if (!Join_listener.muted_list_file.exists()) {
			try {
				Join_listener.muted_list_file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	}
		
		Join_listener.muted_list_cfg.set(e.getPlayer().getName(), "No");
		
		try {
			Join_listener.muted_list_cfg.save(Join_listener.muted_list_file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
	}
	
	
	
	
}
	
	
}
