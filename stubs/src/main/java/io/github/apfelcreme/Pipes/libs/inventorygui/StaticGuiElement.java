// Stand-in for InventoryGui's StaticGuiElement.
package io.github.apfelcreme.Pipes.libs.inventorygui;

import org.bukkit.inventory.ItemStack;

public class StaticGuiElement extends GuiElement {

    public StaticGuiElement(char slotChar, ItemStack item, Action action, String... text) {
        super(slotChar, item, action, text);
    }
}
