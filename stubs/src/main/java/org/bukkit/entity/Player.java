/*
 * Stand-in for the Bukkit server API: a player. No plug-in declares permissions here, so only an
 * operator has one.
 */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;

    public Player(String name, World world) {
        super(name);
        this.world = world;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Empty here; Bukkit resends the inventory to the player's client.
     */
    public void updateInventory() {
    }

    public World getWorld() {
        return world;
    }
}
