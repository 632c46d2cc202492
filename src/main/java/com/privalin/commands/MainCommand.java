/*
 * Handles the admin-only permanentstats command and its tab completion. onCommand checks
 * permission first, then matches each subcommand by argument count and keywords. reload re-reads
 * the config; test and modifiers open the player list GUI; modifiers with a name opens that
 * player's modifier list; stat add validates the player, stat and amount before passing them to
 * the MMOCore manager; stat remove checks the id against the database. Anything unmatched gets the
 * unknown-command message, and every reply text comes from the message manager through the plugin
 * singleton.
 */
package com.privalin.commands;

import com.privalin.PermanentStats;
import com.privalin.gui.ActiveModifiersGUI;
import com.privalin.gui.PlayerStatsGUI;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.Indyuce.mmoitems.MMOItems;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every path returns true, so Bukkit never prints the command's usage text, even for bad
        // arguments.
        if (command.getName().equalsIgnoreCase("permanentstats")) {
            if (!sender.hasPermission("permanentstats.admin")) {
                sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("permission-denied"));
                return true;
            }

            // Plugin Reload
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                PermanentStats.getInstance().reloadConfig();
                sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("plugin-reloaded"));
                return true;
            }

            // Invoke Permanent Stats GUI
            if (args.length == 1 && args[0].equalsIgnoreCase("test")) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("player-only-command"));
                    return true;
                }

                new PlayerStatsGUI((Player) sender);
                return true;
            }

            // Add Permanent Stat To Player
            if (args.length == 5 && args[0].equalsIgnoreCase("stat") && args[1].equalsIgnoreCase("add")) {
                // Bukkit.getPlayer finds online players only; the target is looked up by name
                // again when the modifier is created.
                if (Bukkit.getPlayer(args[4]) == null) {
                    sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("player-not-online"));
                    return true;
                }

                // The stat name is upper-cased to match the stat list.
                if (MMOItems.plugin.getStats().get(args[2].toUpperCase()) == null) {
                    sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("unknown-stat"));
                    return true;
                }

                // Double.valueOf accepts forms such as "2.5" or "-3", so negative amounts pass
                // this check.
                double amount;
                try {
                    amount = Double.valueOf(args[3]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("invalid-amount"));
                    return true;
                }

                // The stat name is upper-cased again so the key handed on is the one the lookup
                // above accepted.
                PermanentStats.getInstance().getMMOCoreManager().createStatModifier(Bukkit.getPlayer(args[4]), args[2].toUpperCase(), amount);
                sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("stat-added"));
                return true;
            }

            // Remove Permanent Stat From Player
            if (args.length == 3 && args[0].equalsIgnoreCase("stat") && args[1].equalsIgnoreCase("remove")) {
                // The id is matched as exact text against the stored ids before Integer.valueOf
                // parses it, so "07" is rejected even if "7" is listed.
                if (!PermanentStats.getInstance().getDatabase().getAllIds().contains(args[2])) {
                    sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("no-id-set"));
                    return true;
                }

                PermanentStats.getInstance().getMMOCoreManager().removeStatModifier(Integer.valueOf(args[2]));
                sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("stat-removed"));
                return true;
            }

            // Open Permanent Stats GUI
            if (args.length == 1 && args[0].equalsIgnoreCase("modifiers")) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("player-only-command"));
                    return true;
                }

                new PlayerStatsGUI((Player) sender);
                return true;
            }

            // Open Permanent Stats GUI for Specific Player
            if (args.length == 2 && args[0].equalsIgnoreCase("modifiers")) {
                // Even with a target named, the console cannot view the GUI, so it is refused here
                // too.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("player-only-command"));
                    return true;
                }

                // Only online players resolve here; stored modifiers of offline players are
                // reachable through the player list GUI instead.
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("player-not-online"));
                    return true;
                }

                new ActiveModifiersGUI((Player) sender, target);
                return true;
            }

            // Unknown Command
            sender.sendMessage(PermanentStats.getInstance().getMessageManager().getMessage("unknown-command"));
            return true;
        }

        // Reached only if this executor is called for a command with another name; nothing is done
        // for it.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("permanentstats")) {
            if (!sender.hasPermission("permanentstats.admin")) {
                // Returning null lets Bukkit fall back to its default completion, which suggests
                // online player names.
                return null;
            }

            List<String> list = new ArrayList<>();

            // TabComplete first argument
            if (args.length == 1) {
                list.add("modifiers");
                list.add("reload");
                list.add("stat");
                return list;
            }

            // TabComplete second argument
            if (args.length == 2 && args[0].equalsIgnoreCase("stat")) {
                list.add("add");
                list.add("remove");
                return list;
            }

            // TabComplete second argument
            if (args.length == 2 && args[0].equalsIgnoreCase("modifiers")) {
                Bukkit.getOnlinePlayers().forEach(online -> list.add(online.getName()));
                return formatTabComplete(list, args[1]);
            }

            // TabComplete third argument
            if (args.length == 3 && args[0].equalsIgnoreCase("stat") && args[1].equalsIgnoreCase("add")) {
                // Stat names come from the MMOCore manager and are filtered by what has been typed
                // so far.
                return formatTabComplete(PermanentStats.getInstance().getMMOCoreManager().getStatList(), args[2]);
            }

            // TabComplete third argument
            if (args.length == 3 && args[0].equalsIgnoreCase("stat") && args[1].equalsIgnoreCase("remove")) {
                return formatTabComplete(PermanentStats.getInstance().getDatabase().getAllIds(), args[2]);
            }

            // TabComplete fourth argument
            if (args.length == 4 && args[0].equalsIgnoreCase("stat") && args[1].equalsIgnoreCase("add")) {
                // The end of the range is exclusive, so this suggests the amounts "1" through "9".
                return getNumbersBetween(1, 10);
            }

            // TabComplete fifth argument
            if (args.length == 5 && args[0].equalsIgnoreCase("stat") && args[1].equalsIgnoreCase("add")) {
                Bukkit.getOnlinePlayers().forEach(online -> list.add(online.getName()));
                return formatTabComplete(list, args[4]);
            }
        }

        return null;
    }

    /**
     * Keeps the entries that contain the typed text, ignoring case; with list ["Alex", "Steve"],
     * "EV" gives ["Steve"], while "zz" matches nothing and so returns both names. Empty typed text
     * returns the list as given.
     */
    private List<String> formatTabComplete(List<String> list, String arg) {
        if (!arg.isEmpty()) {
            List<String> returnList = new ArrayList<>();
            for (String entry : list) {
                if (entry.toUpperCase().contains(arg.toUpperCase())) {
                    returnList.add(entry);
                }
            }

            if (returnList.isEmpty()) {
                return list;
            }

            return returnList;
        }
        return list;
    }

    /**
     * IntStream.range excludes end, so (1, 10) yields nine strings, "1" to "9".
     */
    private List<String> getNumbersBetween(int start, int end) {
        List<Integer> range = IntStream.range(start, end).boxed().collect(Collectors.toList());
        List<String> list = new ArrayList<>(range.size());

        for (Integer i : range) {
            list.add(String.valueOf(i));
        }

        return list;
    }
}
