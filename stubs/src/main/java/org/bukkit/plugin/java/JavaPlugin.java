// Stand-in for Bukkit's JavaPlugin: the plug-in's plugin.yml, commands, data folder and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private final Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private YamlConfiguration config;

    public void onEnable() {
    }

    /**
     * Only commands declared in plugin.yml exist; any other name gives null.
     */
    public PluginCommand getCommand(String name) {
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        return declared.containsKey(name) ? commands.computeIfAbsent(name, PluginCommand::new) : null;
    }

    public File getDataFolder() {
        return new File("plugins", (String) description.get("name"));
    }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                Files.copy(getResource("config.yml"), file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        config.setDefaults(new Yaml().load(getResource("config.yml")));
    }

    /**
     * A plain Logger named after the plugin; Bukkit gives a PluginLogger that prefixes messages
     * with the plugin's name.
     */
    public Logger getLogger() {
        return Logger.getLogger((String) description.get("name"));
    }

    // The stand-in server never disables a plug-in it has loaded.
    public boolean isEnabled() {
        return true;
    }

    /**
     * Private here, though Bukkit's getResource is public; it reads from this class loader's
     * resources.
     */
    private InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }
}
