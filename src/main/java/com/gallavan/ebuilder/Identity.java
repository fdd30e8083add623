/*
 * Provides an inspection tool: /id gives the configured "Identity Item", and a left click on a
 * block while holding it prints the block's material name, its type id and data value as
 * "id:data", and the world name with x, y and z. Nothing is stored; each click only reads the
 * block. Block breaking is cancelled for creative players holding the tool, so a left click
 * inspects without destroying the block.
 */
package com.gallavan.ebuilder;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Identity implements CommandExecutor, Listener {
    private eBuilder plugin;
    public Identity(eBuilder plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Null for console senders, but the else branch returns before it is used.
        Player player = null;
        if (sender instanceof Player)
            player = (Player)sender;
        if (sender instanceof Player) {
            
        } else {
            sender.sendMessage(ChatColor.BLUE + "[eBuilder] " + ChatColor.RED + "Command /" + commandLabel + " cannot be run from the console!");
            // Returning false lets Bukkit add the usage text for console senders.
            return false;
        }

        String messagePrefix = plugin.getConfig().getString("Message Prefix"); 
        // Null when the configured name matches no material.
        Material identityItem = Material.matchMaterial(plugin.getConfig().getString("Identity Item"));
        
        if (commandLabel.equalsIgnoreCase("id")) {
            // Operators pass without the spawn node.
            if (!player.hasPermission("ebuilder.identity.spawn") && !player.isOp()) {
                player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You don't have permission to do that!");
            } else {
                player.getInventory().addItem(new ItemStack(identityItem, 1));
                // Uses the raw config string, so IRON_PICKAXE is reported as "1 iron pickaxe".
                player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "1 " + plugin.getConfig().getString("Identity Item").toLowerCase().replace("_", " ") + " was added to your inventory.");                
            }
        }
        return true;            
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        String messagePrefix = plugin.getConfig().getString("Message Prefix"); 
        Material identityItem = Material.matchMaterial(plugin.getConfig().getString("Identity Item"));
        Player player = event.getPlayer();
        // Acts only on a left click on a block, so right clicks and clicks in the air are ignored;
        // the use node is separate from the spawn node.
        if ((player.hasPermission("ebuilder.identity.use") || player.isOp()) && player.getInventory().getItemInHand().getType()==identityItem && event.getAction() == Action.LEFT_CLICK_BLOCK) {
            //Left Click Block
            player.sendMessage("");
            // Keeps upper case and only swaps underscores, so GOLD_BLOCK shows as "GOLD BLOCK".
            player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "Material name: " + ChatColor.GREEN + event.getClickedBlock().getType().toString().replace("_", " "));
            // Printed as id:data, so a block with type id 5 and data 2 shows "5:2".
            player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "Material ID: " + ChatColor.GREEN + event.getClickedBlock().getTypeId() + ":" + event.getClickedBlock().getData());
            // The world name comes from the player, the coordinates from the clicked block.
            player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "Block location: " + ChatColor.GREEN + player.getWorld().getName() + ", " + event.getClickedBlock().getX() + ", " + event.getClickedBlock().getY() + ", " + event.getClickedBlock().getZ());            
            player.sendMessage("");
            
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Material identityItem = Material.matchMaterial(plugin.getConfig().getString("Identity Item"));
        Player player = event.getPlayer();
        // Cancelled only in creative mode; elsewhere the block still breaks normally.
        if ((player.hasPermission("ebuilder.identity.use") || player.isOp()) && player.getInventory().getItemInHand().getType()==identityItem && player.getGameMode()==GameMode.CREATIVE) {
            event.setCancelled(true);
       }
    }
}
