// Stand-in for MMOItems' PlayerData: a player's stats, empty again when the player joins anew.
package net.Indyuce.mmoitems.api.player;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.Indyuce.mmoitems.stat.type.ItemStat;
import net.mmogroup.mmolib.api.stat.StatInstance;

import org.bukkit.entity.Player;

public class PlayerData {

    private static final Map<Player, PlayerData> DATA = new WeakHashMap<>();

    private final Map<ItemStat, StatInstance> stats = new HashMap<>();

    public static PlayerData get(Player player) {
        return DATA.computeIfAbsent(player, p -> new PlayerData());
    }

    // The stand-in keeps a player's stats in the player data itself.
    public PlayerData getStats() {
        return this;
    }

    public StatInstance getInstance(ItemStat stat) {
        return stats.computeIfAbsent(stat, s -> new StatInstance());
    }
}
