// Server API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final int rawSlot;
	public InventoryClickEvent(InventoryView view, int rawSlot) { this.view = view; this.rawSlot = rawSlot; }
	public HumanEntity getWhoClicked() { return view.getPlayer(); }
	public Inventory getInventory() { return view.getTopInventory(); }
	public InventoryView getView() { return view; }
	public int getRawSlot() { return rawSlot; }
	/**
	 * Always false; Bukkit reports a handler's cancellation.
	 */
	public boolean isCancelled() { return false; }
	public ItemStack getCurrentItem() {
		boolean top = rawSlot < view.getTopInventory().getContents().length;
		return (top ? view.getTopInventory() : view.getBottomInventory()).getItem(view.convertSlot(rawSlot));
	}
}
