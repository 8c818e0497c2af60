// Server API stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.*;

/**
 * No equals override, so stacks compare by identity, unlike Bukkit's content comparison.
 */
public class ItemStack {
	private Material type;
	private int amount;
	/**
	 * Held apart from the meta, so setItemMeta leaves them alone; in Bukkit they live in the
	 * ItemMeta and setItemMeta replaces them.
	 */
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
	private Meta meta = new Meta(null);
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public Map<Enchantment, Integer> getEnchantments() { return Map.copyOf(enchantments); }
	public boolean containsEnchantment(Enchantment ench) { return enchantments.containsKey(ench); }
	public void addUnsafeEnchantment(Enchantment ench, int level) { enchantments.put(ench, level); }
	public int removeEnchantment(Enchantment ench) { return Objects.requireNonNullElse(enchantments.remove(ench), 0); }
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : type == Material.ENCHANTED_BOOK ? new BookMeta(meta) : new Meta(meta);
	}
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = new Meta((Meta) meta);
		return true;
	}
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.enchantments.putAll(enchantments);
		copy.meta = meta;
		return copy;
	}
	private static class Meta implements ItemMeta {
		private List<String> lore;
		final Map<Enchantment, Integer> stored = new LinkedHashMap<>();
		Meta(Meta copied) {
			if (copied == null) return;
			lore = copied.lore == null ? null : new ArrayList<>(copied.lore);
			stored.putAll(copied.stored);
		}
		public List<String> getLore() { return lore; }
		public void setLore(List<String> lore) { this.lore = lore; }
	}
	private static class BookMeta extends Meta implements EnchantmentStorageMeta {
		BookMeta(Meta copied) { super(copied); }
		public Map<Enchantment, Integer> getStoredEnchants() { return Map.copyOf(stored); }
		public boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) { return stored.put(ench, level) == null; }
	}
}
