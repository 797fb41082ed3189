/*
 * Cancels item drops by players who lack a configured permission and tells them why, and moves an
 * anvil's items into the closing player's inventory. On enable the plugin registers itself as the
 * listener for both events and writes default config values. The drop handler reads the permission
 * node and message from that config.
 */
package me.lansavia.dp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
        /**
         * Static reference to the running plugin, set in onEnable and cleared in onDisable.
         */
        static Plugin p;
        @Override
        public void onEnable(){
                getServer().getPluginManager().registerEvents(this, this);
                ConsoleCommandSender s = Bukkit.getConsoleSender();
                p = this;
                s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&bDropPrevention&6]&a Plugin enabled."));
                // Write the default settings unless the config has a "configOk" entry
                if(!(getConfig().isSet("configOk"))){
                        // With copyDefaults on, saveConfig writes the two defaults added below
                        // into the file.
                        getConfig().options().copyDefaults(true);
                        getConfig().addDefault("drop_message", "&6[&bDropPrevention&6]&a You are not allowed to drop items!");
                        getConfig().addDefault("permission", "dp.allow");
                        saveConfig();
                        reloadConfig();
                }
        }
        @Override
        public void onDisable(){
                ConsoleCommandSender s = Bukkit.getConsoleSender();
                s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&bDropPrevention&6]&a Plugin disabled."));
                p = null;
        }

        @EventHandler
        public void onDrop(PlayerDropItemEvent e){
                // A player with the node named by "permission" (default "dp.allow") may drop.
                // Anyone else has the event cancelled, so the item stays in their inventory, and
                // is sent the message with & colour codes translated.
                if(!(e.getPlayer().hasPermission(getConfig().getString("permission")))){
                        e.setCancelled(true);
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        getConfig().getString("drop_message")));
                }
        }
        // Empty anvil inventories when they are closed
        @EventHandler
        public void onClose(InventoryCloseEvent e){
                if(e.getInventory().getType()==InventoryType.ANVIL){
                        // Empty slots are null and are skipped.
                        for(ItemStack item : e.getInventory().getContents()){
                                if(item!=null){
                                        e.getPlayer().getInventory().addItem(item);
                                }
                        }
                        // Clearing after the copy loop removes the items from the anvil itself.
                        e.getInventory().clear();
                }
        }
}
