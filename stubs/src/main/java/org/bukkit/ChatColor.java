// Stand-in for the Bukkit API (Minecraft 1.8), not the real one: only what Chat-Plugin calls.
package org.bukkit;

public final class ChatColor {

	private ChatColor() {
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
