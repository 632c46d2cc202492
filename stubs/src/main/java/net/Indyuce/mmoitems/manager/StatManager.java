// Stand-in for MMOItems' StatManager: a handful of numeric stats, one of them a requirement.
package net.Indyuce.mmoitems.manager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.Indyuce.mmoitems.stat.type.ItemRestriction;
import net.Indyuce.mmoitems.stat.type.ItemStat;

import org.bukkit.Material;

public class StatManager {

    private final Map<String, ItemStat> stats = new LinkedHashMap<>();

    /**
     * Only these four stats are registered here, while MMOItems registers its full set of stats.
     */
    public StatManager() {
        Stream.of(new ItemStat("ATTACK_DAMAGE", "attack damage", Material.IRON_SWORD),
                new ItemStat("MAX_HEALTH", "max health", Material.GOLDEN_APPLE),
                new ItemStat("MOVEMENT_SPEED", "movement speed", Material.FEATHER),
                new RequiredLevel()).forEach(stat -> stats.put(stat.getId(), stat));
    }

    public Collection<ItemStat> getNumericStats() {
        return stats.values();
    }

    public ItemStat get(String id) {
        return stats.get(id);
    }

    private static class RequiredLevel extends ItemStat implements ItemRestriction {

        RequiredLevel() {
            super("REQUIRED_LEVEL", "required level", Material.EXPERIENCE_BOTTLE);
        }
    }
}
