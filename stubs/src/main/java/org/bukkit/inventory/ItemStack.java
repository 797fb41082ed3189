// Bukkit stand-in: also the item entity on the ground.
package org.bukkit.inventory;

import org.bukkit.Bukkit;

public class ItemStack {

	public String type;
	public int amount;

	public ItemStack(String type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack getItemStack() {
		return this;
	}

	public void remove() {
		Bukkit.getServer().ground.remove(this);
	}

	public String toString() {
		return amount + " " + type;
	}
}
