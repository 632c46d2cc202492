/*
 * Asks a viewer to confirm removing one modifier in a single-row GUI: confirm on the left, the
 * modifier's item and details in the middle, cancel on the right. Confirming closes the GUI and
 * the player's inventory, removes the modifier by id through the MMOCore manager and reports it.
 * Cancelling closes both and sends a cancellation message instead.
 */
package com.privalin.gui;

import com.privalin.PermanentStats;
import com.privalin.data.Database;
import com.privalin.data.type.StatInfo;
import com.privalin.manager.GUIManager;

import io.github.apfelcreme.Pipes.libs.inventorygui.InventoryGui;
import io.github.apfelcreme.Pipes.libs.inventorygui.StaticGuiElement;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ConfirmRemoveGUI {

    /**
     * The five-slot row places confirm, preview and cancel in its middle three slots, leaving the
     * outer two to the filler.
     */
    String[] guiSetup = {
            " acb "
    };

    private Database db;
    private GUIManager guiManager;

    public ConfirmRemoveGUI(Player holder, StatInfo statInfo) {
        this.db = PermanentStats.getInstance().getDatabase();
        this.guiManager = PermanentStats.getInstance().getGuiManager();
        InventoryGui gui = new InventoryGui(PermanentStats.getInstance(), holder, "&2Confirm Deletion", guiSetup);
        gui.setFiller(new ItemStack(Material.GRAY_STAINED_GLASS_PANE));

        gui.addElement(new StaticGuiElement('a', new ItemStack(Material.LIME_CONCRETE), click -> {
            // Closing with true clears the GUI history, so the modifier list this came from is not
            // reopened; the removal runs only after the view is closed.
            gui.close(true);
            holder.closeInventory();
            PermanentStats.getInstance().getMMOCoreManager().removeStatModifier(statInfo.getId());
            holder.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("stat-removed"));
            return true;
        }, "&a&lCONFIRM DELETION"));

        gui.addElement(new StaticGuiElement('b', new ItemStack(Material.RED_CONCRETE), click -> {
            gui.close(true);
            holder.closeInventory();
            holder.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("stat-removed-cancelled"));
            return true;
        }, "&c&lCANCEL DELETION"));

        // The preview only displays the modifier's details; its click handler performs no action.
        gui.addElement(new StaticGuiElement('c', guiManager.cleanseAttributes(statInfo.getStat().getItem()), click -> {
            return true;
        }, "&9ID &8\u00BB &7" + statInfo.getId(),
                "&9Stat &8\u00BB &7" + PermanentStats.getInstance().getMessageManager().capitalizeFirstLetter(statInfo.getStat().getName()),
                "&9Modifier &8\u00BB &7" + statInfo.getModifier(),
                "&9",
                "&cClick confirm to remove modifier."));

        gui.show(holder);
    }
}
