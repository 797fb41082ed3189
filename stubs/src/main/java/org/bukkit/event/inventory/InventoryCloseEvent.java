// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Unlike Bukkit, getPlayer gives a Player, not a HumanEntity.
 */
public record InventoryCloseEvent(Player getPlayer, Inventory getInventory) {
}
