/*
 * Checks the plugin end to end on a fresh stub server per test: the config written on enable, the
 * op-only reload command, which items a death destroys, the anvil result for a cursed sword plus a
 * curse book, and taking that result. Items are compared as describe() strings of type,
 * enchantments and lore.
 */
package io.github.beltenix.bindwithvanish;

import static io.github.beltenix.bindwithvanish.ExampleServer.*;
import static org.bukkit.enchantments.Enchantment.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.stub.StubPlayer;
import org.junit.jupiter.api.*;
import io.github.beltenix.bindwithvanish.util.BindWithVanishUtil;

class BindWithVanishPluginTest {
	/**
	 * describe() prefix of an unenchanted diamond sword whose only lore line is a formatted curse
	 * name; tests append the name and the closing bracket.
	 */
	static final String MARKED = "DIAMOND_SWORD {} lore [§9§c§mCurse of ";

	@BeforeEach
	void enable() {
		// These statics persist between tests in one JVM, so each test sets them back before
		// start() enables a new plugin.
		BindWithVanishPlugin.FORCE_VANISHING = true;
		BindWithVanishPlugin.PREFIX = "[BindWithVanish] : ";
		start();
	}

	@Test
	void enableWritesTheDefaults() throws Exception {
		assertEquals("FORCE_VANISHING: true\nPREFIX: '[BindWithVanish] : '\nRECOVERD: ''\nBINDING: Curse of Binding\n"
				+ "VANISHING: Curse of Vanishing\n", Files.readString(CONFIG.toPath()));
	}

	@Test
	void reloadRereadsTheConfigForOpsOnly() throws Exception {
		// Turns every true into false and the prefix into '[BWV] ', which is why the op's reply
		// below reads '[BWV] reloaded'.
		Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath()).replace("true", "false").replace("BindWithVanish] :", "BWV]"));
		StubPlayer guest = new StubPlayer("Guest", false);
		server.dispatchCommand(guest, "bindwithvanish reload");
		assertEquals(List.of("/bindwithvanish reload"), guest.messages);
		server.dispatchCommand(player, "bindwithvanish reload");
		assertEquals(List.of("[BWV] reloaded"), player.messages);
		// With FORCE_VANISHING now false, the vanishing sword survives the death.
		assertEquals(1, die(sword(VANISHING_CURSE)).size());
		assertEquals(MARKED + "Vanishing]", prepare(sword(BINDING_CURSE), book(VANISHING_CURSE), sword(BINDING_CURSE)));
	}

	@Test
	void deathDestroysEveryVanishingItemOnly() {
		// Items sit in slots 0, 7 and 14; both swords carry vanishing and go, even the one also
		// bound, so only the bread is left.
		assertEquals(List.of("BREAD {} lore null"), die(sword(VANISHING_CURSE), new ItemStack(Material.BREAD), sword(BINDING_CURSE, VANISHING_CURSE)));
		assertEquals(Collections.nCopies(2, "[BindWithVanish] : Steve lost item :DIAMOND_SWORD due to FORCE_VANISHING==true."), server.consoleMessages);
	}

	@Test
	void anvilLiftsOneCurseWithTheOtherCursesBook() {
		ItemStack sword = sword(VANISHING_CURSE);
		ItemMeta meta = sword.getItemMeta();
		meta.setLore(List.of("old"));
		sword.setItemMeta(meta);
		// A Binding book lifts vanishing from the sword and appends a marked Binding line after
		// the existing lore.
		assertEquals("DIAMOND_SWORD {} lore [old, §9§c§mCurse of Binding]", prepare(sword, book(BINDING_CURSE), null));
		// Slot 0 is untouched, so the result is a separate stack.
		assertEquals("DIAMOND_SWORD {VANISHING_CURSE=1} lore [old]", describe(sword));
		assertEquals(MARKED.replace("{}", "{BINDING_CURSE=1}") + "Binding]", prepare(sword(BINDING_CURSE, VANISHING_CURSE), book(BINDING_CURSE), null));
		assertNull(prepare(sword, null, null));
		// A Vanishing book lifts binding, and the plugin's result replaces the game's one.
		assertEquals(MARKED + "Vanishing]", prepare(sword(BINDING_CURSE), book(VANISHING_CURSE), sword(BINDING_CURSE, VANISHING_CURSE)));
	}

	@Test
	void takingTheResultUsesUpTheInputs() {
		String result = prepare(sword(VANISHING_CURSE), book(BINDING_CURSE), null);
		// Raw slot 2 is the anvil's result slot.
		server.callEvent(new InventoryClickEvent(view, 2));
		assertEquals(result, describe(player.getItemOnCursor()));
		assertEquals(List.of(), describe(anvil.getContents()));
		prepare(sword(VANISHING_CURSE), book(BINDING_CURSE), null);
		// With the cursor still holding the first result, this click leaves slot 0 holding its
		// sword.
		server.callEvent(new InventoryClickEvent(view, 2));
		assertNotNull(anvil.getItem(0));
	}

	@Test
	void removeEnchantRemovesTheNamedEnchantmentAlone() {
		ItemStack sword = sword(BINDING_CURSE, VANISHING_CURSE);
		BindWithVanishUtil.removeEnchant(sword, VANISHING_CURSE);
		BindWithVanishUtil.removeEnchant(sword, VANISHING_CURSE);
		assertEquals(Map.of(BINDING_CURSE, 1), sword.getEnchantments());
	}
}
