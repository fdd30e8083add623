/*
 * Gives players a configurable tool item and turns it into a block copier: with the tool in hand,
 * a right click on a block adds a stack of 64 of that block and a left click adds one. /e hands
 * out the tool itself. Each click records the block's name, type id and data value in the plugin's
 * data.yml under the player's name, saves and reloads that file, and builds the item from the
 * values read back. Breaking is cancelled for creative players holding the tool, so a left click
 * copies a block without destroying it.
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
import org.bukkit.material.MaterialData;

public class Equip implements CommandExecutor, Listener {
    /**
     * Shared plugin instance, used for config.yml settings through getConfig and for the
     * per-player data.yml through getCustomConfig.
     */
    private eBuilder plugin;
    public Equip(eBuilder plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Stays null for a console sender, but the else branch below returns before it is ever
        // used.
        Player player = null;
        if (sender instanceof Player)
            player = (Player)sender;  
        if (sender instanceof Player) {
            
        } else {
            sender.sendMessage(ChatColor.BLUE + "[eBuilder] " + ChatColor.RED + "Command /" + commandLabel + " cannot be run from the console!");
            // Returning false makes Bukkit also reply with the command's usage text.
            return false;
        }

        String messagePrefix = plugin.getConfig().getString("Message Prefix"); 
        // Material.matchMaterial returns null when the configured name matches no material.
        Material equipItem = Material.matchMaterial(plugin.getConfig().getString("Equip Item"));
        
        // Only the /e label acts; any other label routed here falls through and still returns
        // true.
        if (commandLabel.equalsIgnoreCase("e")) {
            // Operators pass even without the spawn permission node.
            if (!player.hasPermission("ebuilder.equip.spawn") && !player.isOp()) {
                player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You don't have permission to do that!");
            } else {
                player.getInventory().addItem(new ItemStack(equipItem, 1));
                // The message reuses the raw config string, so a setting of GOLD_BLOCK reads "1
                // gold block".
                player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "1 " + plugin.getConfig().getString("Equip Item").toLowerCase().replace("_", " ") + " was added to your inventory.");                
            }
        }
        return true;            
    }
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        String messagePrefix = plugin.getConfig().getString("Message Prefix"); 
        Material equipItem = Material.matchMaterial(plugin.getConfig().getString("Equip Item"));
        String name;
        int id;
        int subId;
        Player player = event.getPlayer();
        // All three must hold: use permission or op, a right click on a block (not air, so
        // getClickedBlock is non-null), and a held item of the configured type; if the tool name
        // matched nothing, equipItem is null and this never passes.
        if ((player.hasPermission("ebuilder.equip.use") || player.isOp()) && event.getAction() == Action.RIGHT_CLICK_BLOCK && player.getInventory().getItemInHand().getType()==equipItem) {
            //Right Click Block
            id = event.getClickedBlock().getTypeId();
            // The block's data byte, later stored as the item's damage value.
            subId = event.getClickedBlock().getData();
            //Get Item Name
            plugin.getCustomConfig().set(player.getName() + ".equip.name",event.getClickedBlock().getType().toString().toLowerCase().replace("_", " "));
            plugin.getCustomConfig().set(player.getName() + ".equip.first",id);
            plugin.getCustomConfig().set(player.getName() + ".equip.second",subId);
            // Writes the whole file; the reload then replaces the in-memory configuration with
            // what is on disk, and the three values below are read back from it.
            plugin.saveCustomConfig();
            plugin.reloadCustomConfig();
            name = plugin.getCustomConfig().getString(player.getName() + ".equip.name");
            id = plugin.getCustomConfig().getInt(player.getName() + ".equip.first"); 
            subId = plugin.getCustomConfig().getInt(player.getName() + ".equip.second");            
            //Add Item to Inventory
            player.getInventory().addItem(new ItemStack(id, 64, (short)subId)); 
            // Resends the inventory to the client so the new stack shows at once.
            player.updateInventory();
            player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "64 " + name + " was added to your inventory.");            
        }
    }

    /**
     * Second handler for the same PlayerInteractEvent; both run on every interaction, and their
     * different action checks let only one act per click.
     */
    @EventHandler
    public void onPlayerLeftClick(PlayerInteractEvent event) {
        String messagePrefix = plugin.getConfig().getString("Message Prefix"); 
        Material equipItem = Material.matchMaterial(plugin.getConfig().getString("Equip Item"));
        String name;
        int id;
        int subId;
        Player player = event.getPlayer();
        // Same checks as the right-click handler but for LEFT_CLICK_BLOCK; it overwrites the same
        // equip keys.
        if ((player.hasPermission("ebuilder.equip.use") || player.isOp()) && event.getAction() == Action.LEFT_CLICK_BLOCK && player.getInventory().getItemInHand().getType()==equipItem) {
            //Left Click Block
            id = event.getClickedBlock().getTypeId();
            subId = event.getClickedBlock().getData();
            //Get Item Name
            plugin.getCustomConfig().set(player.getName() + ".equip.name",event.getClickedBlock().getType().toString().toLowerCase().replace("_", " "));
            plugin.getCustomConfig().set(player.getName() + ".equip.first",id);
            plugin.getCustomConfig().set(player.getName() + ".equip.second",subId);
            plugin.saveCustomConfig();
            plugin.reloadCustomConfig();
            name = plugin.getCustomConfig().getString(player.getName() + ".equip.name");
            id = plugin.getCustomConfig().getInt(player.getName() + ".equip.first");
            subId = plugin.getCustomConfig().getInt(player.getName() + ".equip.second");            
            //Add Item to Inventory
            player.getInventory().addItem(new ItemStack(id, 1, (short)subId));
            player.updateInventory();
            player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "1 " + name + " was added to your inventory.");            
        }
    }
    
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Material equipItem = Material.matchMaterial(plugin.getConfig().getString("Equip Item"));
        Player player = event.getPlayer();
        // Cancelled only in creative mode; in other modes the block still breaks.
        if ((player.hasPermission("ebuilder.equip.use") || player.isOp()) && player.getInventory().getItemInHand().getType()==equipItem && player.getGameMode()==GameMode.CREATIVE) {
            event.setCancelled(true);
        }
    }
    
    /**
     * Parses a "type:data" string such as "5:2" into a stack of that type carrying that data; a
     * string without a colon fails at s[1] with ArrayIndexOutOfBoundsException, and non-numeric
     * parts throw NumberFormatException.
     */
    public ItemStack fromId(String id, int amount) throws NullPointerException, NumberFormatException {
           String[] s = id.split(":");
           int type = Integer.parseInt(s[0]);
           int data = Integer.parseInt(s[1]);
           ItemStack item = new ItemStack(Material.getMaterial(type));
           item.setTypeId(type);
           // The cast keeps only the low eight bits, so a data value of 200 becomes -56.
           item.setData(new MaterialData(type,(byte)data));
           return item;
    }
}
