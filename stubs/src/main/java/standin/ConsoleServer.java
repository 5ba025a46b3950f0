// Stand-in for a Minecraft 1.8 server, not a real one: a console that loads one plug-in as a
// server does and plays the host's part for the lines typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Usage: java -jar bukkit-stand-in.jar PLUGIN, where PLUGIN is the plug-in's jar or classes folder;
 * the current folder is the server's folder. Typed lines: join NAME [PERMISSION ...], quit NAME,
 * say NAME TEXT (a TEXT that begins with / runs that command), console COMMAND [ARGS], tick N, stop.
 */
public class ConsoleServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {

	private final List<Player> online = new ArrayList<Player>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int lastTaskId;
	private long currentTick;
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		new ConsoleServer().run(new File(args[0]));
	}

	private void run(File pluginFile) throws Exception {
		Bukkit.setServer(this);
		// A server keeps its plug-ins in plugins/ and makes that folder on its first start.
		new File("plugins").mkdir();
		ClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
		String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
		plugin = loader.loadClass(main).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.onEnable();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				handle(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		// A stopping server kicks every player.
		for (Player player : new ArrayList<Player>(online)) {
			// Unlike a real server, stopping never calls the plug-in's onDisable; it only fires a
			// quit event for each player still online.
			quit(player);
		}
	}

	private void handle(String line) {
		String[] words = line.split(" ", 3);
		Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
		if (words[0].equals("join") && words.length > 1) {
			// A server makes a new Player object at every login.
			player = new OnlinePlayer(words[1], words.length > 2 ? words[2].split(" ") : new String[0]);
			// A real server kicks an earlier session with the same name; here a second join adds
			// another player, and Bukkit.getPlayer finds the first one.
			online.add(player);
			callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit") && player != null) {
			quit(player);
		} else if (words[0].equals("say") && player != null && words.length > 2) {
			if (words[2].startsWith("/")) {
				dispatch(player, words[2].substring(1));
			} else if (!callEvent(new AsyncPlayerChatEvent(player, words[2])).isCancelled()) {
				System.out.println("<" + player.getName() + "> " + words[2]);
			}
		} else if (words[0].equals("console") && words.length > 1) {
			dispatch(this, line.substring("console ".length()));
		} else if (words[0].equals("tick") && words.length == 2 && words[1].matches("\\d+")) {
			tick(Integer.parseInt(words[1]));
		} else {
			System.out.println("Unknown line (or player not online): " + line);
		}
	}

	private void quit(Player player) {
		callEvent(new PlayerQuitEvent(player));
		((OnlinePlayer) player).online = false;
		online.remove(player);
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
		} else {
			// The boolean that onCommand returns is ignored; a real server shows the command's
			// usage text from plugin.yml when it is false.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private <E extends PlayerEvent> E callEvent(E event) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			// Handlers run in registration order; a real server sorts them by EventPriority, which
			// this one does not read.
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return event;
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++, currentTick++) {
			for (Task task : new ArrayList<Task>(tasks.values())) {
				if (task.due <= currentTick) {
					task.due += task.period;
					task.runnable.run();
				}
			}
		}
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return online;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.add(new AbstractMap.SimpleEntry<Listener, Method>(listener, method));
			}
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		tasks.put(++lastTaskId, new Task(runnable, currentTick + delay, period));
		return lastTaskId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	private static class Task {

		final Runnable runnable;
		final long period;
		long due;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	/**
	 * Prints what the player is shown; what is sent to a player who has gone offline is dropped.
	 */
	private static class OnlinePlayer implements Player {

		private final String name;
		private final Set<String> permissions;
		private final Location location = new Location();
		boolean online = true;

		OnlinePlayer(String name, String[] permissions) {
			this.name = name;
			this.permissions = new HashSet<String>(Arrays.asList(permissions));
		}

		private void show(String line) {
			if (online) {
				System.out.println(line);
			}
		}

		public String getName() {
			return name;
		}

		public boolean isOnline() {
			return online;
		}

		public Location getLocation() {
			return location;
		}

		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public void sendMessage(String message) {
			show("[to " + name + "] " + message);
		}

		/**
		 * Location, volume and pitch are ignored, and only the sound's name is printed.
		 */
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			show("[sound " + name + "] " + sound);
		}

		public Spigot spigot() {
			return new Spigot() {
				public void sendMessage(ChatMessageType position, BaseComponent... components) {
					String where = position == ChatMessageType.ACTION_BAR ? "[action bar " : "[to ";
					show(where + name + "] " + BaseComponent.toLegacyText(components));
				}
			};
		}
	}
}
