// Bukkit stand-in: an instance is the server; also the loader and console.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	static Bukkit server;
	JavaPlugin plugin;
	long ticks;
	Map<Runnable, Long> tasks = new LinkedHashMap<>();
	List<Listener> listeners = new ArrayList<>();
	Map<String, Player> players = new HashMap<>();
	public List<ItemStack> ground = new ArrayList<>();

	// A new server with the jar's plugin enabled
	public static Bukkit load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Bukkit.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		server = new Bukkit();
		server.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.init(description);
		server.plugin.onEnable();
		return server;
	}

	public static Bukkit getServer() {
		return server;
	}

	public static Bukkit getScheduler() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return System.out::println;
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, whereas Bukkit ties each registered listener to its
	 * plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Handlers run in registration order, matched on their first parameter type, with no
	 * priorities or ignoreCancelled; Bukkit orders them by EventPriority.
	 */
	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (var method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Tasks are keyed by the Runnable, so scheduling one instance twice keeps only the later
	 * delay, and no task id is returned; Bukkit schedules both and returns an id.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	// Runs console lines; returns the last one's player
	public Player run(String... lines) throws Exception {
		Player player = null;
		for (String line : lines) {
			String[] words = line.split(" ");
			player = players.get(words.length > 1 ? words[1] : "");
			switch (words[0]) {
			case "join" -> {
				players.put(words[1], player = new Player(words[1], List.of(words).subList(2, words.length)));
				callEvent(new PlayerJoinEvent(player));
			}
			case "give" -> player.getInventory().addItem(new ItemStack(words[2], Integer.parseInt(words[3])));
			case "drop" -> {
				var slots = player.getInventory().slots;
				int slot = Integer.parseInt(words[2]);
				ItemStack item = slots[slot];
				slots[slot] = null;
				ground.add(item);
				var event = new PlayerDropItemEvent(player, item);
				callEvent(event);
				if (event.cancelled) {
					item.remove();
					slots[slot] = item;
				}
			}
			case "anvil" -> {
				var slots = player.getInventory().slots;
				int slot = Integer.parseInt(words[2]);
				var anvil = new Inventory(InventoryType.ANVIL, 2);
				anvil.slots[0] = slots[slot];
				slots[slot] = null;
				callEvent(new InventoryCloseEvent(player, anvil));
				if (anvil.slots[0] != null) {
					slots[slot] = anvil.slots[0];
				}
			}
			case "cmd" -> {
				var command = plugin.getCommand(words[2]);
				if (command == null || !command.execute(player, words[2], new String[0])) {
					System.out.println("Unknown command: " + words[2]);
				}
			}
			case "tick" -> {
				ticks++;
				for (Runnable task : new ArrayList<>(tasks.keySet())) {
					if (tasks.get(task) <= ticks) {
						tasks.remove(task);
						task.run();
					}
				}
			}
			case "show" -> System.out.println(player.getInventory() + "\n" + player.getEnderChest() + "\nground: " + ground);
			}
		}
		return player;
	}

	public static void main(String[] args) throws Exception {
		load(new File(args[0]));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			server.run(line);
		}
		server.plugin.onDisable();
	}
}
