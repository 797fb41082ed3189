// Bukkit stand-in.
package org.bukkit.event.inventory;

/**
 * Only three of Bukkit's inventory types exist here.
 */
public enum InventoryType {
	PLAYER, ENDER_CHEST, ANVIL
}
