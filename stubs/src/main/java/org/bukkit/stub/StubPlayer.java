// Server API stand-in.
package org.bukkit.stub;

import java.util.*;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class StubPlayer implements Player {
	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final boolean op;
	private final StubInventory inventory = new StubInventory(36);
	private ItemStack cursor = new ItemStack(org.bukkit.Material.AIR);
	public StubPlayer(String name, boolean op) { this.name = name; this.op = op; }
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + " reads: " + ChatColor.stripColor(message));
	}
	/**
	 * Every node is granted to an op and denied otherwise, ignoring Bukkit's per-node defaults and
	 * grants.
	 */
	public boolean hasPermission(String permission) { return op; }
	public String getDisplayName() { return name; }
	public PlayerInventory getInventory() { return inventory; }
	public void setItemOnCursor(ItemStack item) { cursor = item; }
	public ItemStack getItemOnCursor() { return cursor; }
	public InventoryView openInventory(Inventory top) {
		return new InventoryView() {
			public Inventory getTopInventory() { return top; }
			public Inventory getBottomInventory() { return inventory; }
			public HumanEntity getPlayer() { return StubPlayer.this; }
		};
	}
}
