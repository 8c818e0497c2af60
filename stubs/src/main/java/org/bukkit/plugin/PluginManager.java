// Server API stand-in.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.event.*;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
	Plugin loadPlugin(File file);
	void enablePlugin(Plugin plugin);
	void disablePlugin(Plugin plugin);
	void callEvent(Event event);
}
