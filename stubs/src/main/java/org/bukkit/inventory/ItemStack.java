/* Stand-in for the Bukkit server API: an amount of one item id and damage. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {
    int typeId;
    int amount;
    short damage;

    public ItemStack(int typeId, int amount, short damage) {
        this.typeId = typeId;
        this.amount = amount;
        this.damage = damage;
    }

    public ItemStack(Material type, int amount) {
        this(type.getId(), amount, (short) 0);
    }

    public ItemStack(Material type) {
        this(type, 1);
    }

    public Material getType() {
        // Ids outside the stub's ten materials give null; Bukkit's Material covers the game's ids.
        return Material.getMaterial(typeId);
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setData(MaterialData data) {
        damage = data.getData();
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return damage;
    }
}
