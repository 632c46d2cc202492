// Stand-in for Bukkit's PluginCommand: a command from plugin.yml, run and completed by its executor.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, this skips the permission check and the usage message.
        return executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return executor instanceof TabCompleter ? ((TabCompleter) executor).onTabComplete(sender, this, alias, args) : null;
    }
}
