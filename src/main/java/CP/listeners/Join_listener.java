/*
 * Restores mutes on join. The muted-players YAML file is loaded once into a static configuration
 * when the class initialises, and each joining player's name is looked up in it. A value of "yes"
 * in any case puts the Player into mute_cmd's list and starts the same action-bar reminder /mute
 * uses, with its task id stored in timer. The quit and unmute code write "Yes" or "No" into this
 * configuration and save it to the same file.
 */
package CP.listeners;

import CP.commands.mute_cmd;
import CP.main.main;
import CP.utils.ActionBar;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join_listener implements Listener{

	private main plugin;

	public Join_listener(main main) {
		this.plugin = main;
	}
	
	public static File muted_list_file = new File("plugins//Chat-Plugin//muted_players.yml");
	/**
	 * This is loaded only once, at class initialisation, so later lookups read this in-memory copy
	 * rather than the file.
	 */
	public static YamlConfiguration muted_list_cfg = YamlConfiguration.loadConfiguration(muted_list_file);
	
	@EventHandler
private void onJoin(PlayerJoinEvent e) {
	
	
	
	if (!muted_list_file.exists()) {
		try {
			muted_list_file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();	
		}
	}
	
	if (muted_list_cfg.contains(e.getPlayer().getName()) && muted_list_cfg.getString(e.getPlayer().getName()).equalsIgnoreCase("yes")){
		
		mute_cmd.muted.add(e.getPlayer());
		
		// Same 5-tick reminder as /mute, its task id likewise kept for this player.
		mute_cmd.timer.put(e.getPlayer(), Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {  
	  
      	 @Override  
      	 public void run() {  
      		 
      		 String mute_actionbar = " ";
      		 
      		 if (main.l.equalsIgnoreCase("e")){
  				mute_actionbar = ChatColor.translateAlternateColorCodes('&', main.lang_e_cfg.getString("ActionBar.mute"));
  			} else if (main.l.equalsIgnoreCase("g")){
  				mute_actionbar = ChatColor.translateAlternateColorCodes('&', main.lang_g_cfg.getString("ActionBar.mute"));
  			} else if (main.l.equalsIgnoreCase("y")){
  				mute_actionbar = ChatColor.translateAlternateColorCodes('&', main.lang_y_cfg.getString("ActionBar.mute"));
  			}
      		 
      		 ActionBar.sendActionBar(e.getPlayer(), mute_actionbar);
      		 
       
   }  
        
}, 0L, 5L));

		
	}
	
	
	
	
}
}
