/*
 * Blocks item drops for players lacking the configured permission and reports whether a newer
 * release is listed on a files feed. onEnable registers events, fills config defaults and runs the
 * update check once; onJoin reuses its stored result. A blocked drop is undone one tick later
 * through addToInv, which can spill overflow into the ender chest.
 */
package me.lansavia.dp;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Static handle used as the owner of scheduled tasks; it is set in onEnable and cleared in
	 * onDisable.
	 */
	static Plugin p;
	updateCheck updatecheck;

	@Override
	public void onEnable() {

		getServer().getPluginManager().registerEvents(this, this);
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		p = this;
		console.sendMessage(ChatColor.translateAlternateColorCodes(
				'&', "&6[&bEnder Drops&6]&a Plugin enabled."));
		// configOk is not among the defaults added here, so this block runs on every enable unless
		// the saved config sets it to true.
		if (!getConfig().getBoolean("configOk", false)) {
			getConfig().options().copyDefaults(true);
			getConfig().addDefault("drop_message", "&6[&bEnder Drops&6]&a You are not allowed to drop items!");
			getConfig().addDefault("permission", "dp.allow");
			getConfig().addDefault("admin_permission", "drop.admin");
			getConfig().addDefault("enderchest_permission", "drop.enderchest");
			getConfig().addDefault("inv_full_add_to_enderchest", true);
			this.saveConfig();
			this.reloadConfig();
		}
		
		if(this.getConfig().getBoolean("inv_full_add_to_enderchest")){
			getCommand("enderchest").setExecutor(new enderchestCommand());
		}
		
		updatecheck = new updateCheck(this, "http://dev.bukkit.org/bukkit-plugins/drop-prevention/files.rss");
		if (!updatecheck.upToDate()) {
			console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&bEnder Drops&6]&c Plugin is not up to date! You can get the latest version here:&6 " + updatecheck.lastVUrl));
		} else {
			console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&bEnder Drops&6]&a Plugin is up to date!"));


		}

	}

	@Override
	public void onDisable() {
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		console.sendMessage(ChatColor.translateAlternateColorCodes(
				'&', "&6[&bEnder Drops&6]&a Plugin disabled."));
		p = null;
	}

	/**
	 * addItem returns the stacks that did not fit, keyed by argument index; these go to the ender
	 * chest only when the option is on.
	 */
	public void addToInv(Player p, ItemStack... is) {
		Inventory chest = p.getEnderChest();
		Inventory inv = p.getInventory();
		HashMap<Integer, ItemStack> leftOvers = inv.addItem(is);
		if(this.getConfig().getBoolean("inv_full_add_to_enderchest")){
			for (ItemStack leftOver : leftOvers.values()) {
				chest.addItem(leftOver);
			}
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// lastV stays empty when the check failed, so the versions differ and operators or
		// admin-permission holders still get the notice.
		if (!getDescription().getVersion().equals(updatecheck.lastV)
				&& (event.getPlayer().isOp()
				|| event.getPlayer().hasPermission(
						getConfig().getString("admin_permission")))) {
			
			event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&bEnder Drops&6]&c Plugin is not up to date! You can get the latest version here:&6 " + updatecheck.lastVUrl));

		}
	}

	@EventHandler
	public void onDrop(final PlayerDropItemEvent event) {
		// Matches players without the configured permission, and also operators who hold it.
		if (!event.getPlayer().hasPermission(
				getConfig().getString("permission"))
				|| (event.getPlayer().isOp() && event.getPlayer()
						.hasPermission(
								getConfig().getString("permission")))) {

			// Put the dropped item back one tick later, then remove the dropped entity
			Bukkit.getScheduler().scheduleSyncDelayedTask(p, new Runnable() {

				@Override
				public void run() {
					addToInv(event.getPlayer(), event.getItemDrop()
							.getItemStack());
					event.getPlayer().updateInventory();
					event.getItemDrop().remove();
					event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("drop_message")));

				}
			}, 1L);

		}

	}
}
