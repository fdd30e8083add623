/* Stand-in for the Bukkit server API: a player breaks a block; cancelled, the block stays. */
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockBreakEvent {
    private final Player player;
    private boolean cancelled;

    public BlockBreakEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
