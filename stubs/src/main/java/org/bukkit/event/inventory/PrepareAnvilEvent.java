// Server API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class PrepareAnvilEvent extends Event {
	private final InventoryView view;
	private ItemStack result;
	public PrepareAnvilEvent(InventoryView inventory, ItemStack result) { this.view = inventory; this.result = result; }
	public AnvilInventory getInventory() { return (AnvilInventory) view.getTopInventory(); }
	public ItemStack getResult() { return result; }
	public void setResult(ItemStack result) { this.result = result; }
}
