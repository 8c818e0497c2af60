// Server API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		description.getCommands().forEach((name, entry) -> commands.put(name, new PluginCommand(name, (String) entry.get("usage"))));
	}
	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public Logger getLogger() { return Logger.getLogger(description.getName()); }
	public PluginCommand getCommand(String name) { return commands.get(name); }
	public void onEnable() {}
	public void onDisable() {}
	/**
	 * Ignores a config.yml packed in the jar, whose values Bukkit loads as defaults.
	 */
	public void reloadConfig() { config = new FileConfiguration(new File(dataFolder, "config.yml")); }
	/**
	 * Throws on I/O failure; Bukkit logs it.
	 */
	public void saveConfig() { getConfig().save(); }
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}
}
