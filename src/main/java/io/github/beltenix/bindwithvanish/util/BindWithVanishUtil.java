/*
 * Static helpers: one plays a particle-and-sound effect at a location and one removes a single
 * enchantment from an item stack. pNumber and radius are shared, mutable settings for the effect.
 */
package io.github.beltenix.bindwithvanish.util;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class BindWithVanishUtil{

	public static int pNumber = 100;
	public static double radius = 3;
	
	public static void playNormalEffect(Location location) {
		Location effectLocation = location.clone();
		location.getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, effectLocation, pNumber, radius, 0, radius);
		location.getWorld().playSound(location, Sound.ENTITY_ITEM_BREAK, 3, 3);
	}
    
	public static void removeEnchant(ItemStack is, Enchantment enchant) {
    	Map<Enchantment, Integer> enchants = is.getEnchantments();
    	// A null level means the item lacks the enchantment, so removeEnchantment runs only when
    	// the enchantment is present.
    	Integer level = enchants.get(enchant);
    	if (level != null) {
    	    is.removeEnchantment(enchant);
    	}
    }
}
