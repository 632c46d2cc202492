// Stand-in for MMOItems' ItemStat: a stat's id, name and display item.
package net.Indyuce.mmoitems.stat.type;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemStat {

    private final String id;
    private final String name;
    private final Material material;

    public ItemStat(String id, String name, Material material) {
        this.id = id;
        this.name = name;
        this.material = material;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // A new item on each call, as callers change the item they are given.
    public ItemStack getItem() {
        return new ItemStack(material);
    }
}
