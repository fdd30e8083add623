/* Stand-in for the Bukkit server API: one block of a world. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final int x, y, z;
    private int typeId;
    private byte data;

    public Block(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getTypeId() {
        return typeId;
    }

    public byte getData() {
        return data;
    }

    public Material getType() {
        return Material.getMaterial(typeId);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /**
     * applyPhysics is ignored and true always returned here, unlike Bukkit.
     */
    public boolean setTypeIdAndData(int typeId, byte data, boolean applyPhysics) {
        this.typeId = typeId;
        this.data = data;
        return true;
    }
}
