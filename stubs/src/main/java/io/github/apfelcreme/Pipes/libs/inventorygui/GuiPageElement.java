// Stand-in for InventoryGui's GuiPageElement: a button that turns the gui's page.
package io.github.apfelcreme.Pipes.libs.inventorygui;

import org.bukkit.inventory.ItemStack;

public class GuiPageElement extends GuiElement {

    public GuiPageElement(char slotChar, ItemStack item, PageAction pageAction, String... text) {
        super(slotChar, item, gui -> gui.turnPage(pageAction == PageAction.NEXT ? 1 : -1), text);
    }

    public enum PageAction {
        PREVIOUS, NEXT
    }
}
