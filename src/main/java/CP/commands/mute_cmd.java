/*
 * Mutes one named online player for /mute. The sender needs CP.mute or CP.*. The target joins
 * mute_cmd's shared muted list, and a repeating sync task keeps sending them an action-bar
 * reminder, with its id kept in timer under that player. Every online holder of either permission
 * then gets a broadcast naming the target and the sender. Nothing is written to the muted-players
 * file here; the quit and unmute code updates it, and the chat listener blocks a muted player's
 * messages.
 */
package CP.commands;

import CP.main.main;
import CP.utils.ActionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class mute_cmd implements CommandExecutor{

	private main plugin;
	
	public mute_cmd(main main) {
		this.plugin = main;
	}

	/**
	 * The id of each muted player's reminder task, set by /mute and by a muted join; /unmute
	 * cancels that player's task.
	 */
	public static Map<Player, Integer> timer = new HashMap<Player, Integer>();
	
	/**
	 * Shared by the chat, join, quit and unmute code; it holds Player objects, so membership is
	 * checked against the player instance. Chat reads it off the main thread, so it is
	 * synchronized.
	 */
	public static List<Player> muted = Collections.synchronizedList(new ArrayList<Player>());
	

	/**
	 * The checks run in order: permission, then a Player sender, then exactly one argument. Each
	 * failure sends a notice and stops there, and every path returns false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!sender.hasPermission("CP.mute") && !sender.hasPermission("CP.*")) {
			sender.sendMessage(main.prefix + " " + main.no_perms);
		} else {
		
			if (!(sender instanceof Player)){
				sender.sendMessage("§cOnly for Players");
			}
			else {
			Player p = (Player) sender;
			
		if (args.length == 0) {
				// The usage hint depends on main.l being "e", "g" or "y", in any case; any other
				// value sends no hint at all.
				if (main.l.equalsIgnoreCase("e")){
					p.sendMessage(main.prefix + " " + "§c/mute <Player>");
				}
				else if (main.l.equalsIgnoreCase("g")){
					p.sendMessage(main.prefix + " " + "§c/mute <Spieler>");
				}
				else if (main.l.equalsIgnoreCase("y")){
					p.sendMessage(main.prefix + " " + "§c/mute <Player>");
				}
			} else if (args.length > 1) {
				p.sendMessage(main.prefix + " " + main.too_many_args);
			} else {
				
				Player target = Bukkit.getPlayer(args[0]);
				
				// Such a name mutes nobody, and the plug-in sends no reply.
				if (target == null) {
					return false;
				}
				
				// A player already in the list is not added twice and gets no second task; the
				// else branch below tells the sender instead.
				if (!muted.contains(target)) {				

					muted.add(target);
					
					//Actionbar
					if(target.isOnline()) {
					// The task runs with no delay and a 5-tick period, so at the normal 20 ticks
					// per second the reminder is resent four times a second. The returned id is
					// what unmute and quit later cancel. Only an online target gets this task and
					// a timer entry.
					timer.put(target, Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {  
						  
						
			        	 @Override  
			        	 public void run() {  
			        		   
			        			       
			        		 // This starts as a single space, so if main.l matches none of the
			        		 // three languages the action bar shows just that space.
			        		 String mute_actionbar = " ";
			        		 
				        	 if (main.l.equalsIgnoreCase("e")){
				        		 mute_actionbar = ChatColor.translateAlternateColorCodes('&', main.lang_e_cfg.getString("ActionBar.mute"));
				        	 }
				        	 else if (main.l.equalsIgnoreCase("g")){
				        		 mute_actionbar = ChatColor.translateAlternateColorCodes('&', main.lang_g_cfg.getString("ActionBar.mute"));
				        	 }
				        	 else if (main.l.equalsIgnoreCase("y")){
				        		 mute_actionbar = ChatColor.translateAlternateColorCodes('&', main.lang_y_cfg.getString("ActionBar.mute"));
				        	 }
			        		 
			        		 ActionBar.sendActionBar(target, mute_actionbar);
			        		 
			         
			     }  
			          
			 }, 0L, 5L));
					
					
					target.playSound(target.getLocation(), Sound.PIG_DEATH, 1, 1);
					
					}
					
					//Global Messages
					for (Player all : Bukkit.getOnlinePlayers()) {
						if (all.hasPermission("CP.mute") || all.hasPermission("CP.*")) {
							
							String mute_all = " ";
							
							if (main.l.equalsIgnoreCase("e")) {

								// %target% is replaced before the & colour codes are translated
								// and %player% after. With the template "&c%player% muted
								// %target%", sender Alice and target Bob, the line is the prefix,
								// a space and a red "Alice muted Bob".
								mute_all = (main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_e_cfg.getString("Message.mute_global").replace("%target%", target.getName()))).replace("%player%", p.getName());

							} else if (main.l.equalsIgnoreCase("g")) {
								
								mute_all = (main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_g_cfg.getString("Message.mute_global").replace("%target%", target.getName()))).replace("%player%", p.getName());
								
							} else if (main.l.equalsIgnoreCase("y")) {
				
								mute_all = (main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_y_cfg.getString("Message.mute_global").replace("%target%", target.getName()))).replace("%player%", p.getName());
							}
							
							all.sendMessage(mute_all);
						}
					}
					
					
				} else {
					if (main.l.equalsIgnoreCase("e")){
						p.sendMessage(main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_e_cfg.getString("Message.already_muted")).replace("%target%", target.getName()));
					}
					else if (main.l.equalsIgnoreCase("g")){
						p.sendMessage(main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_g_cfg.getString("Message.already_muted")).replace("%target%", target.getName()));
					}
					else if (main.l.equalsIgnoreCase("y")){
						p.sendMessage(main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_y_cfg.getString("Message.already_muted")).replace("%target%", target.getName()));
					}
						
				}
				
				
			}
			
			
		}
		}
		return false;
	}
}
