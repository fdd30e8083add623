/*
 * Handles /erase, which deletes the plugin's data.yml, where the equip and replace tools keep each
 * player's stored block, after checking permission and a password. The single argument must equal
 * the "Erase Password" setting in config.yml, and the player sees a progress line for each check,
 * framed by blank lines.
 */
package com.gallavan.ebuilder;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Erase implements CommandExecutor {
    private eBuilder plugin;
    public Erase(eBuilder plugin) {
        this.plugin = plugin;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Null for console senders, but the else branch below returns first.
        Player player = null;
        if (sender instanceof Player)
            player = (Player)sender;
        if (sender instanceof Player) {
            
        } else {
            sender.sendMessage(ChatColor.BLUE + "[eBuilder] " + ChatColor.RED + "Command /" + commandLabel + " cannot be run from the console!");
            // Returning false lets Bukkit also show the command's usage text.
            return false;
        }
        
        String messagePrefix = plugin.getConfig().getString("Message Prefix"); 
        
        if (commandLabel.equalsIgnoreCase("erase")) {
            player.sendMessage("");
            // Checking the count first keeps args[0] in range; zero arguments and two or more both
            // get the "must enter a password" reply.
            if (args.length == 1) { 
                player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "Checking permission...");
                // Ops bypass the ebuilder.erase node, and permission is checked before the
                // password is compared.
                if (!player.isOp() && !player.hasPermission("ebuilder.erase")) {
                    player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You do not have access to this!");             
                } else {
                    player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.YELLOW + "Verifying password...");
                    String password = plugin.getConfig().getString("Erase Password");
                    // Case-sensitive match; if no password is configured the setting reads as null
                    // and equals returns false, so nothing is erased.
                    if (args[0].equals(password)) {
                        // Only data.yml is removed; config.yml and its settings stay in place.
                        File config = new File(plugin.getDataFolder(), "data.yml");
                        player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.GREEN + "Erasing eBuilder data.");
                        if (config.exists()) {
                            // The loaded custom config is read again from the now missing
                            // file, so the erased entries neither act nor get saved back.
                            config.delete();  
                            plugin.reloadCustomConfig();
                            player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.GREEN + "Erase complete.");
                        } else {
                            // Reached when the file is already gone, for example after an earlier
                            // erase.
                            player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.GREEN + "Nothing to erase.");                            
                        }
                    } else {
                        player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Invalid password.");   
                    }
                }
            } else {
                player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You must enter a password to do this.");
            }    
            player.sendMessage(""); 
        }
        // True even for denials and wrong passwords, so Bukkit adds no usage text.
        return true;          
    }
}
