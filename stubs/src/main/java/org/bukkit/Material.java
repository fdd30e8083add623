/* Stand-in for the Bukkit server API: the blocks and items a run uses, with the game's numeric ids. */
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), WOOL(35), STICK(280), GOLD_AXE(286), BLAZE_ROD(369);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equalsIgnoreCase(name.trim().replace(' ', '_'))) {
                return material;
            }
        }
        return null;
    }
}
