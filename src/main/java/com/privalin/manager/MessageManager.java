/*
 * Turns message keys into chat text read from the "messages" section of the plugin config, with
 * '&' colour codes translated and an optional prefix in front.
 */
package com.privalin.manager;

import com.privalin.PermanentStats;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;

public class MessageManager {

    private ConfigurationSection messagesConfig;

    public MessageManager() {
        this.messagesConfig = getConfigSection();
    }

    /**
     * The section is fetched again on each call so edits to the loaded config are seen; a missing
     * prefix or path each yields "Message not found.", so both missing gives that text twice.
     */
    public String getMessage(String path, boolean prefix) {
        messagesConfig = getConfigSection();
        if (prefix) {
            return ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("prefix", "Message not found.") + messagesConfig.getString(path, "Message not found."));
        } else {
            return ChatColor.translateAlternateColorCodes('&', messagesConfig.getString(path, "Message not found."));
        }
    }

    public String getMessage(String path) {
        messagesConfig = getConfigSection();
        return ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("prefix", "Message not found.") + messagesConfig.getString(path, "Message not found."));
    }

    private ConfigurationSection getConfigSection() {
        return PermanentStats.getInstance().getConfig().getConfigurationSection("messages");
    }

    /**
     * Example: "strength" becomes "Strength"; null or empty input is returned unchanged.
     */
    public String capitalizeFirstLetter(String original){
        if(original == null || original.length() == 0)
            return original;
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }

}
