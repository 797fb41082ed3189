// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDropItemEvent {

	Player player;
	ItemStack drop;
	public boolean cancelled;

	public PlayerDropItemEvent(Player player, ItemStack drop) {
		this.player = player;
		this.drop = drop;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Gives the stack itself, which doubles as the ground entity here; Bukkit returns an Item
	 * entity.
	 */
	public ItemStack getItemDrop() {
		return drop;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
