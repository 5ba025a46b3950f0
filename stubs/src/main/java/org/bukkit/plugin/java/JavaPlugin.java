// Stand-in for the Bukkit API (Minecraft 1.8), not the real one: only what Chat-Plugin calls.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plug-in's main class; its description is the plugin.yml beside it in the plug-in.
 */
public abstract class JavaPlugin implements Plugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public void onEnable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * The command that plugin.yml declares under that name, null for one that it does not.
	 */
	public PluginCommand getCommand(String name) {
		// Names must match case exactly here; Bukkit lowercases the name first.
		if (!description.getCommands().contains(name)) {
			return null;
		}
		if (!commands.containsKey(name)) {
			commands.put(name, new PluginCommand());
		}
		return commands.get(name);
	}
}
