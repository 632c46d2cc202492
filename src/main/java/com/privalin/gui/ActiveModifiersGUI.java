/*
 * Shows one player's stored modifiers to a viewer as a paged chest GUI. Each modifier from the
 * database becomes an item built from its stat's icon, with id, stat name and amount in the lore,
 * and clicking one opens ConfirmRemoveGUI for that modifier. The bottom row holds the previous and
 * next page buttons from GUIManager and a barrier that returns to the GUI the viewer came from.
 */
package com.privalin.gui;

import com.privalin.PermanentStats;
import com.privalin.data.Database;
import com.privalin.data.type.StatInfo;
import com.privalin.manager.GUIManager;

import io.github.apfelcreme.Pipes.libs.inventorygui.GuiElementGroup;
import io.github.apfelcreme.Pipes.libs.inventorygui.InventoryGui;
import io.github.apfelcreme.Pipes.libs.inventorygui.StaticGuiElement;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ActiveModifiersGUI {

    /**
     * Five rows of 'e' slots, 45 per page, take the modifier group; the bottom row holds the
     * previous, back and next buttons at 'b', 'd' and 'c'. Slots with no element show the glass
     * filler.
     */
    String[] guiSetup = {
            "eeeeeeeee",
            "eeeeeeeee",
            "eeeeeeeee",
            "eeeeeeeee",
            "eeeeeeeee",
            "   bdc   "
    };
    
    private Database db;
    private GUIManager guiManager;

    public ActiveModifiersGUI(Player holder, OfflinePlayer target) {
        this.db = PermanentStats.getInstance().getDatabase();
        this.guiManager = PermanentStats.getInstance().getGuiManager();
        InventoryGui gui = new InventoryGui(PermanentStats.getInstance(), holder, ChatColor.DARK_GRAY + target.getName() + "'s Modifiers", guiSetup);
        gui.setFiller(new ItemStack(Material.GRAY_STAINED_GLASS_PANE));

        GuiElementGroup group = new GuiElementGroup('e');
        for (StatInfo info : db.getAllPlayerModifiers(target)) {
            ItemStack item = guiManager.cleanseAttributes(info.getStat().getItem());
            // Each handler captures its own info, so a click asks to remove exactly the modifier
            // that item shows.
            group.addElement(new StaticGuiElement('e', item, click -> {
                new ConfirmRemoveGUI(holder, info);
                return true;
            }, "&9ID &8\u00BB &7" + info.getId(),
                    "&9Stat &8\u00BB &7" + PermanentStats.getInstance().getMessageManager().capitalizeFirstLetter(info.getStat().getName()),
                    "&9Modifier &8\u00BB &7" + info.getModifier(),
                    "&9",
                    "&cClick to remove modifier."));
        }
        gui.addElement(group);

        // Button to go back a page
        gui.addElement(guiManager.getPrevButton('b'));

        // Button to advance to the next page
        gui.addElement(guiManager.getNextButton('c'));

        // Closing with false leaves the previous GUI in the history, so the draw() after it
        // renders the GUI the holder came from; with none, the GUI just stays closed.
        gui.addElement(new StaticGuiElement('d', new ItemStack(Material.BARRIER), click -> {
            gui.close(false);
            InventoryGui previous = InventoryGui.getOpen(holder);
            if (previous != null) {
                previous.draw();
            }
            return true;
        }, "&9Go Back"));

        gui.show(holder);
        // After showing, the GUI currently open for the holder is fetched and redrawn.
        InventoryGui.getOpen(holder).draw();
    }
}
