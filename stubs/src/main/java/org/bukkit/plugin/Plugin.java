// Bukkit stand-in.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public interface Plugin {

	void onEnable();

	void onDisable();

	/**
	 * Bukkit returns a FileConfiguration here, not a JavaPlugin.
	 */
	JavaPlugin getConfig();

	/**
	 * Bukkit returns a PluginDescriptionFile here, not a JavaPlugin.
	 */
	JavaPlugin getDescription();
}
