/*
 * Implements a block replacer tool. /r gives the configured "Replace Item"; with it in hand, a
 * left click on a block selects it, writing its name, type id and data value to data.yml under
 * "<player>.replace.clicked", and a right click on another block turns that block into the
 * selected type and data. Because the selection lives in data.yml, it lasts across restarts until
 * /erase deletes the file. Breaking is cancelled for creative players holding the tool, so
 * selecting does not destroy the source block.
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

public class Replace implements CommandExecutor, Listener {

    private eBuilder plugin;
    public Replace(eBuilder plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Null for console senders; the else branch below returns before it is read.
        Player player = null;
        if (sender instanceof Player)
            player = (Player)sender;
        if (sender instanceof Player) {
            
        } else {
            sender.sendMessage(ChatColor.BLUE + "[eBuilder] " + ChatColor.RED + "Command /" + commandLabel + " cannot be run from the console!");
            // Returning false lets Bukkit add the usage text.
            return false;
        }
        
        String messagePrefix = plugin.getConfig().getString("Message Prefix"); 
        // Null when the configured name matches no material, in which case the tool checks below
        // never pass.
        Material replaceItem = Material.matchMaterial(plugin.getConfig().getString("Replace Item"));
        
        if (commandLabel.equalsIgnoreCase("r")) {
            // Operators pass without the spawn node.
            if (!player.hasPermission("ebuilder.replace.spawn") && !player.isOp()) {
                player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You don't have permission to do that!");
            } else {
                player.getInventory().addItem(new ItemStack(replaceItem, 1));
                player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "1 " + plugin.getConfig().getString("Replace Item").toLowerCase().replace("_", " ") + " was added to your inventory.");                
            }
        }
        return true;            
    }
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        String messagePrefix = plugin.getConfig().getString("Message Prefix"); 
        Material replaceItem = Material.matchMaterial(plugin.getConfig().getString("Replace Item"));
        String name;
        int id;
        int subId;
        Player player = event.getPlayer();
        // Permission and held item are checked once; the action then picks between selecting and
        // applying, and any other action does nothing.
        if ((player.hasPermission("ebuilder.replace.use") || player.isOp()) && player.getInventory().getItemInHand().getType()==replaceItem ) {
            if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
                //Left Click Block
                id = event.getClickedBlock().getTypeId();
                subId = event.getClickedBlock().getData();
                //Get Item Name
                plugin.getCustomConfig().set(player.getName() + ".replace.clicked.name",event.getClickedBlock().getType().toString().toLowerCase().replace("_", " "));
                plugin.getCustomConfig().set(player.getName() + ".replace.clicked.first",id);
                plugin.getCustomConfig().set(player.getName() + ".replace.clicked.second",subId);
                // Save then reload, so the confirmation shows the name as read back from disk.
                plugin.saveCustomConfig();
                plugin.reloadCustomConfig();
                name = plugin.getCustomConfig().getString(player.getName() + ".replace.clicked.name");
                player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "You have selected " + name + ".");            
            }
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK ) {
                // The name key marks whether a selection exists: it is null before the first left
                // click and after /erase.
                String setBlock = plugin.getCustomConfig().getString(player.getName() + ".replace.clicked.name");
                // getInt gives 0 for missing keys, but these values are only used when the name is
                // present.
                int firstId = plugin.getCustomConfig().getInt(player.getName() + ".replace.clicked.first");
                int secondId = plugin.getCustomConfig().getInt(player.getName() + ".replace.clicked.second");
                if (setBlock != null) {
                    // The data is narrowed back to a byte, and false sets the block without
                    // applying physics, so neighbouring blocks get no update from this change.
                    event.getClickedBlock().setTypeIdAndData(firstId, (byte)secondId, false);
                } else {
                    player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You haven't selected a block!");            
                }
            }
        }
    }
    
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Material replaceItem = Material.matchMaterial(plugin.getConfig().getString("Replace Item"));
        Player player = event.getPlayer();
        // Cancelled only for creative players; in other modes the block breaks as usual.
        if ((player.hasPermission("ebuilder.replace.use") || player.isOp()) && player.getInventory().getItemInHand().getType()==replaceItem && player.getGameMode()==GameMode.CREATIVE) {
            event.setCancelled(true);
        }
    }
}
