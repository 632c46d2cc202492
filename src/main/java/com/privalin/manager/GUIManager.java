/*
 * Builds inventory items for the plugin's GUI: player-head icons, items whose attribute tooltip is
 * hidden, and previous/next page arrows for a paged inventory GUI. Each method returns a new or
 * updated item and keeps no state between calls.
 */
package com.privalin.manager;

import com.privalin.PermanentStats;

import io.github.apfelcreme.Pipes.libs.inventorygui.GuiPageElement;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class GUIManager {

    private PermanentStats plugin = PermanentStats.getInstance();

    public GUIManager() {

    }

    /**
     * Creates a player head whose meta names the given player as owner, so the head shows that
     * player.
     */
    public ItemStack getSkull(OfflinePlayer p) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwningPlayer(p);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Changes the given item's meta in place and returns the same instance, so callers may ignore
     * the result.
     */
    public ItemStack cleanseAttributes(ItemStack item) {
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(itemMeta);
        return item;
    }

    public GuiPageElement getPrevButton(char slot) {
        return new GuiPageElement(
                slot,
                new ItemStack(Material.ARROW),
                GuiPageElement.PageAction.PREVIOUS,
                "&9Previous Page"
        );
    }

    public GuiPageElement getNextButton(char slot) {
        return new GuiPageElement(
                slot,
                new ItemStack(Material.ARROW),
                GuiPageElement.PageAction.NEXT,
                "&9Next Page"
        );
    }

}
