// Server API stand-in.
package org.bukkit;

public enum Material { AIR, ENCHANTED_BOOK, DIAMOND_SWORD, BREAD }
