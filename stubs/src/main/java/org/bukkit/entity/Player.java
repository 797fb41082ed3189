// Bukkit stand-in: "op" among the permissions makes an op.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

	String name;
	List<String> permissions;
	Inventory inventory = new Inventory(InventoryType.PLAYER, 36), enderChest = new Inventory(InventoryType.ENDER_CHEST, 27);

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	public boolean hasPermission(String permission) {
		// Ops pass every check here; in Bukkit a permission whose default is false still fails for
		// ops.
		return isOp() || permissions.contains(permission);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public void updateInventory() {
	}

	public void openInventory(Inventory inventory) {
		System.out.println(name + " opened " + inventory);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
