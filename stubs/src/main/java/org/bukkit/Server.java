/*
 * Stand-in for the Bukkit server API: the server, doing the host's part for one plug-in. It loads
 * and enables the plug-in plugin.yml names, runs typed commands, turns clicks into events and
 * disables the plug-in.
 */
package org.bukkit;

import java.io.File;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final World world = new World("world");
    public final CommandSender console = new CommandSender("CONSOLE");
    private final PluginManager pluginManager = new PluginManager();
    private JavaPlugin plugin;

    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Reads plugin.yml from the classpath, creates its main class and enables it. */
    public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
        return plugin;
    }

    /** Runs a command as typed after the slash: the label, then its arguments. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** A left click in creative mode breaks the block unless a handler cancels the break. */
    public void click(Player player, Action action, Block block) {
        pluginManager.callEvent(new PlayerInteractEvent(player, action, block));
        if (action == Action.LEFT_CLICK_BLOCK && player.getGameMode() == GameMode.CREATIVE) {
            BlockBreakEvent breakEvent = new BlockBreakEvent(player);
            pluginManager.callEvent(breakEvent);
            if (!breakEvent.isCancelled()) {
                block.setTypeIdAndData(0, (byte) 0, false);
            }
        }
    }

    public void disable() {
        plugin.onDisable();
    }
}
