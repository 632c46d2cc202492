/*
 * Bootstraps the plugin and holds its shared services. On enable it stores itself in a static
 * field, writes the default config and binds the permanentstats command. It then builds the
 * message, GUI and MMOCore managers, registers the MMOCore manager as an event listener, and
 * creates and loads the SQLite database before announcing startup. Other classes reach these
 * managers only through getInstance and the getters, so each getter returns null until onEnable
 * has assigned it.
 */
package com.privalin;

import com.privalin.commands.MainCommand;
import com.privalin.data.Database;
import com.privalin.data.SQLite;
import com.privalin.manager.GUIManager;
import com.privalin.manager.MMOCoreManager;
import com.privalin.manager.MessageManager;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class PermanentStats extends JavaPlugin {

    private static PermanentStats plugin;

    private MMOCoreManager mmocoreManager;
    private MessageManager messageManager;
    private GUIManager guiManager;
    private Database db;

    @Override
    public void onEnable() {
        plugin = this;

        createConfig();
        getCommand("permanentstats").setExecutor(new MainCommand());

        this.messageManager = new MessageManager();
        this.guiManager = new GUIManager();
        new Metrics(plugin, 8426);
        this.mmocoreManager = new MMOCoreManager();
        Bukkit.getServer().getPluginManager().registerEvents(this.mmocoreManager, plugin);
        this.db = new SQLite(plugin);
        this.db.load();
        Bukkit.getConsoleSender().sendMessage(messageManager.getMessage("plugin-enabled"));
    }

    public static PermanentStats getInstance() {
        return plugin;
    }

    public MMOCoreManager getMMOCoreManager() {
        return mmocoreManager;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public GUIManager getGuiManager() {
        return guiManager;
    }

    public Database getDatabase() {
        return this.db;
    }

    /**
     * saveDefaultConfig writes the bundled config only when none exists; copyDefaults lets bundled
     * values cover keys the existing file lacks.
     */
    private void createConfig() {
        saveDefaultConfig();
        getConfig().options().copyDefaults(true);
    }
}
