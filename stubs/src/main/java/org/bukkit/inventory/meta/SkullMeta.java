// Stand-in for Bukkit's SkullMeta: the player whose head a PLAYER_HEAD shows.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {

    private OfflinePlayer owner;

    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
        return true;
    }
}
