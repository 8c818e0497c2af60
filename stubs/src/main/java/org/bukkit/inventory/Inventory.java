// Server API stand-in.
package org.bukkit.inventory;

public interface Inventory {
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	ItemStack[] getContents();
}
