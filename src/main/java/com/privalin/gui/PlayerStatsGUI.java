/*
 * Lists every player the database has registered as skull items in a paged GUI, each showing the
 * name and how many modifiers that player has. Clicking a skull opens ActiveModifiersGUI for that
 * player, the previous and next buttons page through the list, and a barrier exits the menu.
 */
package com.privalin.gui;

import com.privalin.PermanentStats;
import com.privalin.data.Database;
import com.privalin.manager.GUIManager;

import io.github.apfelcreme.Pipes.libs.inventorygui.GuiElementGroup;
import io.github.apfelcreme.Pipes.libs.inventorygui.InventoryGui;
import io.github.apfelcreme.Pipes.libs.inventorygui.StaticGuiElement;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerStatsGUI {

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

    public PlayerStatsGUI(Player holder) {
        this.db = PermanentStats.getInstance().getDatabase();
        this.guiManager = PermanentStats.getInstance().getGuiManager();
        InventoryGui gui = new InventoryGui(PermanentStats.getInstance(), holder, "&8Select A Player", guiSetup);
        gui.setFiller(new ItemStack(Material.GRAY_STAINED_GLASS_PANE));

        GuiElementGroup group = new GuiElementGroup('e');
        // Stored players are UUID strings; UUID.fromString throws IllegalArgumentException on a
        // malformed one, which stops the GUI from being built.
        for (String uuid : db.getAllRegisteredPlayers()) {
            // getOfflinePlayer resolves players who are not online, so anyone with stored
            // modifiers can be listed.
            OfflinePlayer p = Bukkit.getOfflinePlayer(UUID.fromString(uuid));
            ItemStack item = guiManager.getSkull(p);

            group.addElement(new StaticGuiElement('e', item, click -> {
                new ActiveModifiersGUI(holder, p);
                return true;
            }, "&9Player &8\u00BB &7" + p.getName(),
                    "&9Current Modifiers &8\u00BB &7" + db.getAllPlayerModifiers(p).size(),
                    "&9",
                    "&9Click to edit modifiers."));
        }
        gui.addElement(group);

        // Button to go back a page
        gui.addElement(guiManager.getPrevButton('b'));

        // Button to advance to the next page
        gui.addElement(guiManager.getNextButton('c'));

        gui.addElement(new StaticGuiElement('d', new ItemStack(Material.BARRIER), click -> {
            // As the top-level menu, it closes with its history cleared, so no earlier GUI
            // reopens.
            gui.close(true);
            return true;
        }, "&9Exit Menu"));

        gui.show(holder);
    }
}
