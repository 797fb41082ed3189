/*
 * Opens the sender's own ender chest when the sender is a player holding the permission named by
 * the enderchest_permission config key; any other sender, including the console, gets a coloured
 * refusal instead.
 */
package me.lansavia.dp;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class enderchestCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player player && player.hasPermission(Main.p.getConfig().getString("enderchest_permission"))) {
			player.openInventory(player.getEnderChest());
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&bEnder Drops&6]&c You may not open your ender chest!"));
		}
		return true;
	}
}
