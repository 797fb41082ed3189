// Bukkit stand-in: a plugin, also its description and config.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	Map<String, Object> description, values;
	Map<String, Command> commands = new HashMap<>();
	File file;

	public void init(Map<String, Object> description) {
		this.description = description;
		file = new File("plugins/" + description.get("name"), "config.yml");
		reloadConfig();
	}

	public Bukkit getServer() {
		return Bukkit.getServer();
	}

	public JavaPlugin getDescription() {
		return this;
	}

	public String getVersion() {
		return (String) description.get("version");
	}

	public Command getCommand(String name) {
		return ((Map<?, ?>) description.getOrDefault("commands", Map.of())).containsKey(name) ? commands.computeIfAbsent(name, key -> new Command()) : null;
	}

	public JavaPlugin getConfig() {
		return this;
	}

	public JavaPlugin options() {
		return this;
	}

	// Defaults always go where the file has none
	public void copyDefaults(boolean copyDefaults) {
	}

	public void addDefault(String path, Object value) {
		values.putIfAbsent(path, value);
	}

	public boolean isSet(String path) {
		return values.containsKey(path);
	}

	/**
	 * Paths are flat map keys here, while Bukkit splits them on dots into nested sections.
	 */
	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		return values.get(path) instanceof Boolean value ? value : def;
	}

	/**
	 * Only the file on disk is read here; Bukkit's reloadConfig also loads the jar's config.yml as
	 * defaults.
	 */
	public void reloadConfig() {
		try (InputStream in = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream()) {
			values = Objects.requireNonNullElse(new Yaml().load(in), new LinkedHashMap<>());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
