// Server API stand-in.
package org.bukkit;

import org.bukkit.command.*;
import org.bukkit.plugin.PluginManager;

public interface Server {
	ConsoleCommandSender getConsoleSender();
	PluginManager getPluginManager();
	boolean dispatchCommand(CommandSender sender, String commandLine);
}
