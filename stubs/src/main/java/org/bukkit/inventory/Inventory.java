// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	InventoryType type;
	public ItemStack[] slots;

	public Inventory(InventoryType type, int size) {
		this.type = type;
		slots = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public ItemStack[] getContents() {
		return slots;
	}

	public void clear() {
		java.util.Arrays.fill(slots, null);
	}

	// Same items first, then empty slots
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftOvers = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int left = items[i].amount;
			for (int k = 0; k < 2 * slots.length && left > 0; k++) {
				ItemStack at = slots[k % slots.length];
				if (at == null && k >= slots.length) {
					at = slots[k % slots.length] = new ItemStack(items[i].type, 0);
				}
				if (at != null && at.type.equals(items[i].type)) {
					// Every type stacks to 64 here, while Bukkit caps each stack at the item's own
					// maximum, such as 16 or 1.
					int moved = Math.min(left, 64 - at.amount);
					at.amount += moved;
					left -= moved;
				}
			}
			if (left > 0) {
				leftOvers.put(i, new ItemStack(items[i].type, left));
			}
		}
		return leftOvers;
	}

	public String toString() {
		String text = type + ":";
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null) {
				text += " " + slot + "=" + slots[slot];
			}
		}
		return text;
	}
}
