// Stand-in for the Bukkit API's static entry point: it answers from the stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server;
    }

    /**
     * Here the name must match exactly, ignoring case, while Bukkit's getPlayer also accepts a
     * unique name prefix.
     */
    public static Player getPlayer(String name) {
        return server.online.get(name.toLowerCase());
    }

    public static Player getPlayer(UUID id) {
        return server.online.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.online.values();
    }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        return server.known.getOrDefault(id, new OfflinePlayer(null, id));
    }
}
