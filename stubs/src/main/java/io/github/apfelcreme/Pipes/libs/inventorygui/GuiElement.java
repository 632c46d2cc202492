// Stand-in for InventoryGui's GuiElement: an item with its text lines and the action its click runs.
package io.github.apfelcreme.Pipes.libs.inventorygui;

import org.bukkit.inventory.ItemStack;

public class GuiElement {

    final char slotChar;
    final ItemStack item;
    final Action action;
    final String[] text;

    GuiElement(char slotChar, ItemStack item, Action action, String... text) {
        this.slotChar = slotChar;
        this.item = item;
        this.action = action;
        this.text = text;
    }

    /**
     * The element shown at the index-th slot of this element's character on the given page.
     */
    GuiElement get(int index, int slotsPerPage, int page) {
        return this;
    }

    int pages(int slotsPerPage) {
        return 1;
    }

    public interface Action {

        boolean onClick(InventoryGui gui);
    }
}
