/*
 * Stands up a stub server with the plugin loaded from target/classes, an op player named Steve and
 * a three-slot anvil open as his top inventory. Its helpers place items, fire death and anvil
 * events and turn items into 'TYPE {enchantments} lore [...]' strings. They read the static
 * fields, so start() must run first; main plays one full pass and prints it.
 */
package io.github.beltenix.bindwithvanish;

import static org.bukkit.Material.*;
import static org.bukkit.enchantments.Enchantment.*;

import java.io.File;
import java.util.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.stub.*;

/** Plays the server and a player: load, death, anvil, reload, stop. */
public class ExampleServer {
	/**
	 * StubServer gives the plugin a data folder made of the parent of target/classes plus the
	 * plugin name, which is where this file lands.
	 */
	static final File CONFIG = new File("target/BindWithVanish/config.yml");
	static StubServer server;
	static StubPlayer player;
	static StubInventory anvil;
	static InventoryView view;
	static Plugin plugin;

	public static void main(String[] args) {
		start();
		System.out.println("config.yml written: " + CONFIG.exists());
		System.out.println("Inventory after death: " + die(sword(VANISHING_CURSE), new ItemStack(BREAD)));
		prepare(sword(VANISHING_CURSE), book(BINDING_CURSE), null);
		server.callEvent(new InventoryClickEvent(view, 2));
		System.out.println("Item on cursor: " + describe(player.getItemOnCursor()));
		System.out.println("Anvil after taking it: " + describe(anvil.getContents()));
		server.dispatchCommand(player, "bindwithvanish reload");
		server.disablePlugin(plugin);
	}

	static void start() {
		// Deleted first so that enabling writes the defaults afresh rather than reading an earlier
		// run's file.
		CONFIG.delete();
		server = new StubServer();
		plugin = server.loadPlugin(new File("target/classes"));
		server.enablePlugin(plugin);
		player = new StubPlayer("Steve", true);
		anvil = new StubInventory(3);
		// Raw slots 0 to 2 are the anvil; raw 3 maps to player slot 9 through convertSlot.
		view = player.openInventory(anvil);
	}

	static List<String> die(ItemStack... items) {
		// Items go to slots 0, 7, 14 and so on; the 36-slot inventory holds at most six (the last
		// in slot 35).
		for (int i = 0; i < items.length; i++) player.getInventory().setItem(i * 7, items[i]);
		server.callEvent(new PlayerDeathEvent(player));
		return describe(player.getInventory().getContents());
	}

	/**
	 * gameResult is the result offered before handlers run; a null item or book empties that slot.
	 */
	static String prepare(ItemStack item, ItemStack book, ItemStack gameResult) {
		anvil.setItem(0, item);
		anvil.setItem(1, book);
		PrepareAnvilEvent event = new PrepareAnvilEvent(view, gameResult);
		server.callEvent(event);
		// Put in slot 2 so a click on raw slot 2 finds it.
		anvil.setItem(2, event.getResult());
		return describe(event.getResult());
	}

	static ItemStack sword(Enchantment... curses) {
		ItemStack sword = new ItemStack(DIAMOND_SWORD);
		for (Enchantment curse : curses) sword.addUnsafeEnchantment(curse, 1);
		return sword;
	}

	static ItemStack book(Enchantment curse) {
		ItemStack book = new ItemStack(ENCHANTED_BOOK);
		EnchantmentStorageMeta meta = (EnchantmentStorageMeta) book.getItemMeta();
		meta.addStoredEnchant(curse, 1, true);
		book.setItemMeta(meta);
		return book;
	}

	static String describe(ItemStack item) {
		return item == null ? null : item.getType() + " " + item.getEnchantments() + " lore " + item.getItemMeta().getLore();
	}

	static List<String> describe(ItemStack[] items) {
		// StubInventory reports empty, AIR and zero-amount slots as null, and these are dropped.
		return Arrays.stream(items).filter(Objects::nonNull).map(ExampleServer::describe).toList();
	}
}
