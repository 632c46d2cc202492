/*
 * Bridges MMOItems stats and the plugin's database of permanent stat modifiers: it lists the
 * numeric stat ids that can be targeted, stores or deletes modifiers, and reapplies a player's
 * stored modifiers whenever they join.
 */
package com.privalin.manager;

import com.privalin.PermanentStats;

import java.util.LinkedList;
import java.util.List;

import net.Indyuce.mmoitems.MMOItems;
import net.Indyuce.mmoitems.stat.type.ItemRestriction;
import net.Indyuce.mmoitems.stat.type.ItemStat;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MMOCoreManager implements Listener {

    private List<String> list;

    public MMOCoreManager() {

    }

    /**
     * Rebuilds the list on every call, replacing the field, and keeps only numeric stats that are
     * not item restrictions, returning their ids.
     */
    public List<String> getStatList() {
        list = new LinkedList<>();

        for (ItemStat stat : MMOItems.plugin.getStats().getNumericStats()) {
            if (!(stat instanceof ItemRestriction)) {
                list.add(stat.getId());
            }
        }

        return list;
    }

    public void createStatModifier(Player p, String statString, double modifier) {
        ItemStat stat = MMOItems.plugin.getStats().get(statString);

        // The modifier is stored before the update so the refresh of the player's modifiers
        // includes it.
        PermanentStats.getInstance().getDatabase().addStatModifier(p, stat, modifier);
        PermanentStats.getInstance().getDatabase().updateStatModifiers(p);
    }

    public void removeStatModifier(Integer id) {
        PermanentStats.getInstance().getDatabase().removeStatModifier(id);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        PermanentStats.getInstance().getDatabase().updateStatModifiers(event.getPlayer());
    }

}
