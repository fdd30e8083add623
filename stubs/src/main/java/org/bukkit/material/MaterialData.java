/* Stand-in for the Bukkit server API: an item id with its data value. */
package org.bukkit.material;

public class MaterialData {
    private final byte data;

    public MaterialData(int typeId, byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
