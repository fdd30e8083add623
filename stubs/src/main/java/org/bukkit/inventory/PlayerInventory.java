/* Stand-in for the Bukkit server API: 36 slots, the first 9 the hotbar, one of them held. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private int held;

    /** Joins stacks of the same id and damage up to 64, then fills empty slots. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.amount;
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < slots.length && left > 0; i++) {
                    if (pass == 1 && slots[i] == null) {
                        slots[i] = new ItemStack(item.typeId, 0, item.damage);
                    }
                    ItemStack slot = slots[i];
                    if (slot != null && slot.typeId == item.typeId && slot.damage == item.damage) {
                        int added = Math.min(left, 64 - slot.amount);
                        slot.amount += added;
                        left -= added;
                    }
                }
            }
        }
    }

    public ItemStack getItemInHand() {
        return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
    }

    public void setHeldItemSlot(int slot) {
        held = slot;
    }

    public ItemStack[] getContents() {
        return slots;
    }
}
