/*
 * Lets items carrying the vanishing and binding curses be recovered, and can make vanishing items
 * disappear on death. On death, when the plugin's static FORCE_VANISHING flag is set, each
 * inventory item with the vanishing curse is logged to the console and emptied. While an anvil is
 * being prepared, an item in the first slot with one curse, paired with an enchanted book storing
 * the other curse, gets a result with the item's curse removed and a lore line built from the
 * plugin's static RECOVERD, BINDING and VANISHING strings. A click on the output slot, for a
 * vanishing item and a binding book, moves a copy of the result to an empty cursor and empties all
 * three slots.
 */
package io.github.beltenix.bindwithvanish;

import java.util.ArrayList;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class BindWithVanishListener implements Listener{

	private BindWithVanishPlugin eplugin;
	
	public BindWithVanishListener(BindWithVanishPlugin plugin) {
		eplugin = plugin;
    }

	/**
	 * FORCE_VANISHING is read at each death, so a config reload takes effect without registering
	 * the listener again.
	 */
	@EventHandler
    public void onPlayerDeathEvent(PlayerDeathEvent event) {
		if(!BindWithVanishPlugin.FORCE_VANISHING)return;
		ItemStack[] eq = event.getEntity().getInventory().getContents();
		for(int i=0 ; i<eq.length ; i++) {
			if(eq[i]!=null) {
				Map<Enchantment, Integer> enchants = eq[i].getEnchantments();
				// getEnchantments maps each enchantment to its level, so a null lookup means the
				// curse is absent; for example, a sword with only Sharpness is skipped.
				if(enchants.get(Enchantment.VANISHING_CURSE)!=null) {
					Bukkit.getServer().getConsoleSender().sendMessage(
							ChatColor.YELLOW+BindWithVanishPlugin.PREFIX+
							event.getEntity().getDisplayName()+
							" lost item :"+eq[i].getType().name()+" due to FORCE_VANISHING==true.");
					// The console line is sent first so it can still name the original material;
					// the stack is then emptied in place by setting its amount to zero and its
					// type to AIR.
					eq[i].setAmount(0);
					eq[i].setType(Material.AIR);
				}
			}
		}
    }
	
    /**
     * Runs on each anvil input change. Both slots must be filled because every branch reads slot 0
     * and slot 1. The two blocks are independent, so an item with both curses is checked by both.
     */
    @EventHandler
    public void onPrepareAnvilEvent(PrepareAnvilEvent event) {
        if (event.getInventory().getItem(0)==null||
            event.getInventory().getItem(1)==null)return;
        if(event.getInventory().getItem(0).containsEnchantment(Enchantment.VANISHING_CURSE)) {
        	// remove_curse is false when the item already carries binding, so that existing
        	// binding stays on the result.
        	boolean remove_curse = true;
        	if(event.getInventory().getItem(0).containsEnchantment(Enchantment.BINDING_CURSE)) {
        		
        		remove_curse = false;
        		
        	}
            if(event.getInventory().getItem(1).getType().equals(Material.ENCHANTED_BOOK)) {
            	// The cast relies on the enchanted-book check above; a book's meta keeps its
            	// enchantments as stored ones, which are read through getStoredEnchants.
            	EnchantmentStorageMeta meta_book = (EnchantmentStorageMeta)event.getInventory().getItem(1).getItemMeta();
                if (meta_book.getStoredEnchants().containsKey(Enchantment.BINDING_CURSE)) {
                	// The result is a clone of the first slot, so the input item is unchanged
                	// until the output is taken, and the book's stored enchantments are not merged
                	// in.
                	event.setResult(event.getInventory().getItem(0).clone());
                	if(event.getResult() == null)
                		return;
	                event.getResult().removeEnchantment(Enchantment.VANISHING_CURSE);
	                if(remove_curse)
	                	event.getResult().removeEnchantment(Enchantment.BINDING_CURSE);
	                // Lore is edited on the fetched meta and written back with setItemMeta;
	                // without that write, the added line would not appear on the result.
	                ItemMeta im = event.getResult().getItemMeta();
	                if(im==null)return;
	                // A missing lore starts a new list. Otherwise the existing lines are copied
	                // and the recovered line is appended after them, so two lines become three.
	                if(im.getLore()==null) {
	                	ArrayList<String> lore = new ArrayList<>();
	                	lore.add(ChatColor.BLUE+BindWithVanishPlugin.RECOVERD+ChatColor.RED+ChatColor.STRIKETHROUGH+BindWithVanishPlugin.BINDING);
	                	im.setLore(lore);
	                	event.getResult().setItemMeta(im);
	                }else {
	                	ArrayList<String> lore = new ArrayList<>(im.getLore());
	                	lore.add(ChatColor.BLUE+BindWithVanishPlugin.RECOVERD+ChatColor.RED+ChatColor.STRIKETHROUGH+BindWithVanishPlugin.BINDING);
	                	im.setLore(lore);
	                	event.getResult().setItemMeta(im);
	                }
                }
            }
        }
        // Mirrors the block above with the curses swapped: binding is on the item, vanishing is
        // stored in the book, and the appended lore names vanishing.
        if(event.getInventory().getItem(0).containsEnchantment(Enchantment.BINDING_CURSE)) {
        	boolean remove_curse = true;
        	if(event.getInventory().getItem(0).containsEnchantment(Enchantment.VANISHING_CURSE)) {
        		
        		remove_curse = false;
        		
        	}
            if(event.getInventory().getItem(1).getType().equals(Material.ENCHANTED_BOOK)) {
            	EnchantmentStorageMeta meta_book = (EnchantmentStorageMeta)event.getInventory().getItem(1).getItemMeta();
                if (meta_book.getStoredEnchants().containsKey(Enchantment.VANISHING_CURSE)) {
                	// Here the result is not replaced with a clone; the code edits whatever result
                	// the event already holds and stops when there is none.
                	if(event.getResult() == null)
                		return;
	                event.getResult().removeEnchantment(Enchantment.BINDING_CURSE);
	                if(remove_curse)
	                	event.getResult().removeEnchantment(Enchantment.VANISHING_CURSE);
	                ItemMeta im = event.getResult().getItemMeta();
	                if(im==null)return;
	                if(im.getLore()==null) {
	                	ArrayList<String> lore = new ArrayList<>();
	                	lore.add(ChatColor.BLUE+BindWithVanishPlugin.RECOVERD+ChatColor.RED+ChatColor.STRIKETHROUGH+BindWithVanishPlugin.VANISHING);
	                	im.setLore(lore);
	                	event.getResult().setItemMeta(im);
	                }else {
	                	ArrayList<String> lore = new ArrayList<>(im.getLore());
	                	lore.add(ChatColor.BLUE+BindWithVanishPlugin.RECOVERD+ChatColor.RED+ChatColor.STRIKETHROUGH+BindWithVanishPlugin.VANISHING);
	                	im.setLore(lore);
	                	event.getResult().setItemMeta(im);
	                }
                }
            }
        }
    }

    /**
     * Acts only on uncancelled clicks by a player in an anvil's top inventory.
     */
    @EventHandler
	public static void onInventoryClick(InventoryClickEvent e){
        if (!e.isCancelled()) {
        	HumanEntity ent = e.getWhoClicked();
        	if (ent instanceof Player) {
        		Player player = (Player)ent;
        		Inventory inv = e.getInventory();
	        	    if (inv instanceof AnvilInventory){
	        	        AnvilInventory anvil = (AnvilInventory)inv;
	        	        InventoryView view = e.getView();
	        	        int rawSlot = e.getRawSlot();
	        	        // convertSlot leaves a raw slot unchanged only for the top inventory,
	        	        // which keeps out clicks in the player's own inventory; raw slot 2 is the
	        	        // anvil output.
	        	        if (rawSlot == view.convertSlot(rawSlot)) {
	        	            if (rawSlot == 2){
	        	            	ItemStack[] items = anvil.getContents();
	        	            	ItemStack item = items[0];
	        	            	ItemStack book = items[1];
	        	            	if((item!=null)&&(book!=null)) {
		        	            	// Only the pairing of a vanishing item with a binding book is
		        	            	// handled here. The instanceof check guards the cast instead
		        	            	// of the material check used while preparing.
		        	            	if(!item.getEnchantments().containsKey(Enchantment.VANISHING_CURSE))return;
		        	            	if(!(book.getItemMeta() instanceof EnchantmentStorageMeta))return;
		        	            	EnchantmentStorageMeta meta_book = (EnchantmentStorageMeta)book.getItemMeta();
		        	            	if (!meta_book.getStoredEnchants().containsKey(Enchantment.BINDING_CURSE))return;
		        	                ItemStack result = e.getCurrentItem();
		        	                
		        	                // The copy goes only to an empty cursor, so an item already
		        	                // held is never overwritten; otherwise the click is left
		        	                // unchanged.
		        	                if(result != null && player.getItemOnCursor().getType() == Material.AIR){
		        	                	
		        	                	// The copy is taken first because result is emptied a few
		        	                	// lines below.
		        	                	player.setItemOnCursor(result.clone());
		        	                	
		        	                	// The amount is set to zero and the type to AIR on both
		        	                	// inputs and the output, clearing all three stacks in
		        	                	// place.
		        	                	item.setAmount(0);
		        	    	        	book.setAmount(0);
		        	                	result.setAmount(0);
	
		        	    	        	item.setType(Material.AIR);
		        	    	        	book.setType(Material.AIR);
		        	                	result.setType(Material.AIR);
		        	                }
	        	                }
	        	            }
	        	        } 
	        	    }
        	}
        }
    }
    
}
