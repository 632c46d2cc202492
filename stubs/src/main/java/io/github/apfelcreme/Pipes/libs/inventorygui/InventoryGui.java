// Stand-in for the InventoryGui library: a chest GUI drawn on the console, with each player's
// history of open GUIs.
package io.github.apfelcreme.Pipes.libs.inventorygui;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class InventoryGui {

    private static final Map<Player, Deque<InventoryGui>> HISTORY = new HashMap<>();

    private final String title;
    private final String slots;
    private final Map<Character, GuiElement> elements = new HashMap<>();
    private ItemStack filler;
    private Player viewer;
    private int page;

    /**
     * The plugin argument is not used in this stub, while the library keeps it to register its own
     * listeners.
     */
    public InventoryGui(Plugin plugin, Player owner, String title, String[] rows) {
        this.viewer = owner;
        this.title = title;
        this.slots = String.join("", rows);
    }

    public static InventoryGui getOpen(Player player) {
        Deque<InventoryGui> history = HISTORY.get(player);
        return history == null ? null : history.peekLast();
    }

    public void setFiller(ItemStack filler) {
        this.filler = filler;
    }

    public void addElement(GuiElement element) {
        elements.put(element.slotChar, element);
    }

    public void show(Player player) {
        viewer = player;
        Deque<InventoryGui> history = HISTORY.computeIfAbsent(player, p -> new ArrayDeque<>());
        if (history.peekLast() != this) {
            history.addLast(this);
        }
        draw();
    }

    /**
     * Prints the current page: each slot that holds something other than the filler.
     */
    public void draw() {
        // This stub prints to standard output, whereas the library places the items in the
        // viewer's open inventory.
        System.out.println(viewer.getName() + " sees " + title + " (page " + (page + 1) + "/" + pages() + ", filler " + filler.getType() + ")");
        for (int slot = 0; slot < slots.length(); slot++) {
            GuiElement element = getElement(slot);
            if (element != null) {
                System.out.println("  " + slot + ": " + element.item.getType() + " " + String.join(" | ", element.text));
            }
        }
    }

    public void close(boolean clearHistory) {
        Deque<InventoryGui> history = HISTORY.get(viewer);
        if (clearHistory) {
            history.clear();
        } else {
            history.remove(this);
        }
        viewer.closeInventory();
    }

    // The host's part: a click on a slot runs the action of what is drawn there.
    public void click(int slot) {
        GuiElement element = getElement(slot);
        if (element != null) {
            element.action.onClick(this);
        }
    }

    boolean turnPage(int step) {
        page = Math.max(0, Math.min(page + step, pages() - 1));
        draw();
        return true;
    }

    private int pages() {
        int pages = 1;
        for (GuiElement element : elements.values()) {
            pages = Math.max(pages, element.pages(count(slots, element.slotChar)));
        }
        return pages;
    }

    private GuiElement getElement(int slot) {
        char c = slots.charAt(slot);
        GuiElement element = elements.get(c);
        return element == null ? null : element.get(count(slots.substring(0, slot), c), count(slots, c), page);
    }

    private static int count(String text, char c) {
        return (int) text.chars().filter(ch -> ch == c).count();
    }
}
