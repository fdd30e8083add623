/*
 * Main plugin class: on enable it writes default config.yml and data.yml from the jar when they
 * are missing, then binds the e, r, id and erase commands and registers the tool listeners. It
 * also owns data.yml, which the tools share as per-player storage: getCustomConfig loads it
 * lazily, reloadCustomConfig rereads it from disk with the jar copy as defaults, and
 * saveCustomConfig writes it back.
 */
package com.gallavan.ebuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class eBuilder extends JavaPlugin implements Listener {
    
    //Configs & Logs
    protected Logger log;
    /**
     * Static and set in onEnable, so it is null before the plugin is enabled.
     */
    public static Server server;
    public static String prefix;
       
    public void onEnable() {
        log = getLogger();
        server = getServer();

        // Copies only when the file is absent, so edited settings are kept.
        if (!new File(getDataFolder(), "config.yml").exists()) {
            saveResource("config.yml", false);
            saveDefaultConfig();
        }
        // Also sets customConfigFile, which saveCustomConfig needs before it will write anything.
        saveDefaultCustomConfig();
        PluginDescriptionFile pdf = this.getDescription();
        this.getLogger().info("Version " + pdf.getVersion() + " has been enabled.");
        
        // Command and listener roles each get their own instance; none keeps fields other than the
        // plugin, so both reach the same data.
        getCommand("e").setExecutor(new Equip(this));
        getCommand("r").setExecutor(new Replace(this));  
        getCommand("id").setExecutor(new Identity(this)); 
        getCommand("erase").setExecutor(new Erase(this));
             
        Bukkit.getPluginManager().registerEvents(this, this);

        PluginManager manager = getServer().getPluginManager();
        // Erase is only a command and is not registered as a listener.
        manager.registerEvents(new Equip(this), this);
        manager.registerEvents(new Replace(this), this); 
        manager.registerEvents(new Identity(this), this);       
  
    } 
  
    public void onDisable() {
        PluginDescriptionFile pdf = this.getDescription();
        this.getLogger().info("Version " + pdf.getVersion() + " has been disabled.");
    }
    
    //Custom Config
    private FileConfiguration customConfig = null;
    /**
     * Both start null; customConfigFile is set by saveDefaultCustomConfig or reloadCustomConfig,
     * customConfig only by reloadCustomConfig.
     */
    private File customConfigFile = null;    
    
    public void reloadCustomConfig() {
        if (customConfigFile == null) {
            customConfigFile = new File(getDataFolder(), "data.yml");
        }
        // Gives an empty configuration when the file does not exist, such as right after /erase
        // deletes it.
        customConfig = YamlConfiguration.loadConfiguration(customConfigFile);      
        // Look for defaults in the jar
        InputStream defConfigStream = this.getResource("data.yml");
        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            // Keys missing from the file then read from the jar's data.yml.
            customConfig.setDefaults(defConfig);
        }
    }
    
    public FileConfiguration getCustomConfig() {
        if (customConfig == null) {
            // Lazy load on first use, so callers never get null.
            reloadCustomConfig();
        }
        return customConfig;
    }
    
    public void saveCustomConfig() {
        // Does nothing until the config has been loaded and its file path set.
        if (customConfig == null || customConfigFile == null) {
        return;
        }
        try {
            getCustomConfig().save(customConfigFile);
        } catch (IOException ex) {

            // Failures are only logged; callers are not told, and their following reload reads
            // whatever is on disk.
            getLogger().log(Level.SEVERE, "Could not save config to " + customConfigFile, ex);
        }
    }
    
    public void saveDefaultCustomConfig() {
        if (customConfigFile == null) {
            customConfigFile = new File(getDataFolder(), "data.yml");
        }

        if (!customConfigFile.exists()) {            
            // With false, saveResource leaves an existing file as it is; this branch runs only
            // when data.yml is absent.
            this.saveResource("data.yml", false);

        }
    }
}
