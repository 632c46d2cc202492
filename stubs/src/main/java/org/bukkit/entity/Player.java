// Stand-in for Bukkit's Player: an online player, who can run commands; the UUID follows the name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {

    public final List<String> messages = new ArrayList<>();
    private final boolean op;

    public Player(String name, boolean op) {
        super(name, UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + getName() + "] " + message);
    }

    /**
     * Every check returns the op flag, whatever the permission; Bukkit checks the player's real
     * permissions.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public void closeInventory() {
        System.out.println(getName() + " closes the inventory.");
    }
}
