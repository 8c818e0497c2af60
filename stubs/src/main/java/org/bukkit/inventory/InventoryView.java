// Server API stand-in.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();
	public abstract Inventory getBottomInventory();
	public abstract HumanEntity getPlayer();
	public int convertSlot(int rawSlot) {
		int slot = rawSlot - getTopInventory().getContents().length;
		// Top size comes from getContents length, and the view-type special cases Bukkit applies
		// are absent.
		return slot < 0 ? rawSlot : slot < 27 ? slot + 9 : slot - 27;
	}
}
