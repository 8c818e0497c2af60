// Server API stand-in.
package org.bukkit.stub;

import org.bukkit.Material;
import org.bukkit.inventory.*;

public class StubInventory implements PlayerInventory, AnvilInventory {
	private final ItemStack[] slots;
	public StubInventory(int size) { slots = new ItemStack[size]; }
	/**
	 * Keeps the given stack object itself, whereas the server copies it into the slot.
	 */
	public void setItem(int index, ItemStack item) { slots[index] = item; }
	public ItemStack getItem(int index) {
		ItemStack item = slots[index];
		return item == null || item.getType() == Material.AIR || item.getAmount() == 0 ? null : item;
	}
	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[slots.length];
		for (int i = 0; i < slots.length; i++) contents[i] = getItem(i);
		return contents;
	}
}
