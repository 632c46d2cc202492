// Stand-in for InventoryGui's GuiElementGroup: elements that fill the group's slots a page at a time.
package io.github.apfelcreme.Pipes.libs.inventorygui;

import java.util.ArrayList;
import java.util.List;

public class GuiElementGroup extends GuiElement {

    private final List<GuiElement> elements = new ArrayList<>();

    public GuiElementGroup(char slotChar) {
        super(slotChar, null, null);
    }

    public void addElement(GuiElement element) {
        elements.add(element);
    }

    @Override
    GuiElement get(int index, int slotsPerPage, int page) {
        int i = page * slotsPerPage + index;
        return i < elements.size() ? elements.get(i) : null;
    }

    @Override
    int pages(int slotsPerPage) {
        return (elements.size() + slotsPerPage - 1) / slotsPerPage;
    }
}
