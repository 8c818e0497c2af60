// Server API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public interface HumanEntity extends CommandSender {
	PlayerInventory getInventory();
	void setItemOnCursor(ItemStack item);
	ItemStack getItemOnCursor();
}
