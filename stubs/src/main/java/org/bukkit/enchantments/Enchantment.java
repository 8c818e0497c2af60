// Server API stand-in.
package org.bukkit.enchantments;

public enum Enchantment { BINDING_CURSE, VANISHING_CURSE }
