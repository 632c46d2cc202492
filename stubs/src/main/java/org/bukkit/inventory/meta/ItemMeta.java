// Stand-in for Bukkit's ItemMeta: keeps the item's flags.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }
}
