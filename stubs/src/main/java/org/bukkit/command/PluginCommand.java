// Stand-in for the Bukkit API (Minecraft 1.8), not the real one: only what Chat-Plugin calls.
package org.bukkit.command;

/**
 * A command that a plug-in declares in its plugin.yml.
 */
public final class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit's execute also checks permission and shows the usage on false; this only calls
		// the executor.
		return executor.onCommand(sender, this, label, args);
	}
}
