// Server API stand-in.
package org.bukkit.stub;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StubServer implements Server, PluginManager, ConsoleCommandSender {
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	public final List<String> consoleMessages = new ArrayList<>();
	public StubServer() { Bukkit.setServer(this); }
	public ConsoleCommandSender getConsoleSender() { return this; }
	public void sendMessage(String message) {
		consoleMessages.add(ChatColor.stripColor(message));
		System.out.println(ChatColor.stripColor(message));
	}
	public boolean hasPermission(String name) { return true; }
	public PluginManager getPluginManager() { return this; }
	/**
	 * Runs onEnable on every call; Bukkit skips an already enabled plugin.
	 */
	public void enablePlugin(Plugin plugin) { plugin.onEnable(); }
	public void disablePlugin(Plugin plugin) { plugin.onDisable(); }
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// No aliases or lowercasing, unlike Bukkit's command map.
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return true;
			}
		}
		return false;
	}
	public Plugin loadPlugin(File file) {
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
			PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
			plugin.init(this, description, new File(file.getAbsoluteFile().getParentFile(), description.getName()));
			plugins.add(plugin);
			return plugin;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, method));
	}
	/**
	 * Handlers run in registration order, ignoring priority; a handler exception propagates, where
	 * Bukkit logs it.
	 */
	public void callEvent(Event event) {
		try {
			for (Map.Entry<Listener, Method> handler : handlers)
				if (handler.getValue().getParameterTypes()[0].isInstance(event)) handler.getValue().invoke(handler.getKey(), event);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
