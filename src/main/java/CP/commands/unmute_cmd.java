/*
 * Works against the state /mute builds: the muted list and the timer map in mute_cmd, plus the
 * muted-players YAML file and its loaded configuration, both kept as statics in Join_listener. A
 * successful unmute ends the reminder task and plays a level-up sound to the target. It also saves
 * the target's name as "No", so the join handler will not mute them again when they next join.
 */
package CP.commands;

import CP.listeners.Join_listener;
import CP.main.main;

import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /unmute for one named player: cancels their reminder task, drops them from the
 * muted list and tells the sender.
 */
public class unmute_cmd implements CommandExecutor{

	private main plugin;
	
	public unmute_cmd(main main) {

		this.plugin = main;
	}
	
	/**
	 * The permission, Player-sender and one-argument checks follow the same order as /mute, and
	 * every path returns false.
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
				if (main.l.equalsIgnoreCase("e")){
					p.sendMessage(main.prefix + " " + "§c/unmute <Player>");
				}
				else if (main.l.equalsIgnoreCase("g")){
					p.sendMessage(main.prefix + " " + "§c/unmute <Spieler>");
				}
				else if (main.l.equalsIgnoreCase("y")){
					p.sendMessage(main.prefix + " " + "§c/unmute <Player>");
				}
			} else if (args.length > 1) {
				p.sendMessage(main.prefix + " " + main.too_many_args);
			} else {
				
				// Bukkit.getPlayer only resolves players who are online, so a name that appears
				// only in the file can't be cleared through this command.
				Player target = Bukkit.getPlayer(args[0]);
				
				// Such a name unmutes nobody, and the plug-in sends no reply.
				if (target == null) {
					return false;
				}
				
				if (mute_cmd.muted.contains(target)) {
					
					//Actionbar
					Bukkit.getScheduler().cancelTask(mute_cmd.timer.remove(target));
					
					// The player leaves the list here, and the block below then saves them as not muted.
					mute_cmd.muted.remove(target);
					
					// The sender gets the unmute message with %player% set to themselves and
					// %target% set to the target; an unknown main.l sends nothing.
					if (main.l.equalsIgnoreCase("e")){
						p.sendMessage(main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_e_cfg.getString("Message.unmute")).replace("%player%", p.getName()).replace("%target%", target.getName()));
					}
					else if (main.l.equalsIgnoreCase("g")){
						p.sendMessage(main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_g_cfg.getString("Message.unmute")).replace("%player%", p.getName()).replace("%target%", target.getName()));
					} else if (main.l.equalsIgnoreCase("y")){
						p.sendMessage(main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_y_cfg.getString("Message.unmute")).replace("%player%", p.getName()).replace("%target%", target.getName()));
					}
					
					//unmute Sound
					target.playSound(target.getLocation(), Sound.LEVEL_UP, 1, 1);
					
					//Muted Player list saves
					if (!mute_cmd.muted.contains(target)){
						
								
						// The file is created if it is missing before the save. A failed create or
						// save is only printed, and the in-memory "No" still stands.
						if (!Join_listener.muted_list_file.exists()) {
							try {
								Join_listener.muted_list_file.createNewFile();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
					}
					
					// The key is the target's name. Join_listener mutes a joining player again
					// only when this value equals "yes" ignoring case, so "No" keeps them unmuted.
					Join_listener.muted_list_cfg.set(target.getName(), "No");
					
					try {
						Join_listener.muted_list_cfg.save(Join_listener.muted_list_file);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					
				}
					
					
				} else {
					
					// A target who is not in the list only produces this notice to the sender, and
					// no file write happens.
					if (main.l.equalsIgnoreCase("e")){
						p.sendMessage(main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_e_cfg.getString("Message.unmute_is_not_muted")).replace("%target%", target.getName()));
					}
					else if (main.l.equalsIgnoreCase("g")){
						p.sendMessage(main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_g_cfg.getString("Message.unmute_is_not_muted")).replace("%target%", target.getName()));
					} else if (main.l.equalsIgnoreCase("y")){
						p.sendMessage(main.prefix + " " + ChatColor.translateAlternateColorCodes('&', main.lang_y_cfg.getString("Message.unmute_is_not_muted")).replace("%target%", target.getName()));
					}
					
				}
				
				
			}
			
			
		}
		}
		return false;
	}
}
