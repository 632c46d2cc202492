// Stand-in for the MMOItems plug-in: the stat registry that this plug-in reads.
package net.Indyuce.mmoitems;

import net.Indyuce.mmoitems.manager.StatManager;

public class MMOItems {

    public static MMOItems plugin;

    private final StatManager stats = new StatManager();

    public StatManager getStats() {
        return stats;
    }
}
