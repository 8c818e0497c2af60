/*
 * Handles the bindwithvanish command: a single "reload" argument from a sender with the
 * bindwithvanish.reload permission makes the plugin reread its config, then sends back a prefixed
 * confirmation.
 */
package io.github.beltenix.bindwithvanish;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BindWithVanishCommand implements CommandExecutor{

	public BindWithVanishPlugin ceplugin;
	
	public BindWithVanishCommand (BindWithVanishPlugin plugin) {
		ceplugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("bindwithvanish")) {
			switch(args.length) {
			case 1:
				if (args[0].equals("reload")) {
		            if (sender.hasPermission("bindwithvanish.reload")) {
		            	ceplugin.onReload();
		                sender.sendMessage(BindWithVanishPlugin.PREFIX+"reloaded");
		                return true;
		            }
				}
				break;
			}
		}
		// Returning false for any other argument count, argument or missing permission lets Bukkit
		// show the command's usage text.
		return false;
	}

}
