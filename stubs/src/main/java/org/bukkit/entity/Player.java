// Stand-in for the Bukkit API (Minecraft 1.8), not the real one: only what Chat-Plugin calls.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	String getName();

	boolean isOnline();

	Location getLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);

	Spigot spigot();

	abstract class Spigot {

		public abstract void sendMessage(ChatMessageType position, BaseComponent... components);
	}
}
