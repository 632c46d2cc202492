// Stand-in for Bukkit's YamlConfiguration: a YAML file read with SnakeYAML, and its defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's setDefaults takes a Configuration; this stub takes a plain map.
 */
public class YamlConfiguration extends ConfigurationSection {

    private Map<String, Object> defaults;

    private YamlConfiguration(Map<String, Object> data) {
        super(data);
    }

    /**
     * A file that is missing or can't be read gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file)) {
            return new YamlConfiguration(new Yaml().load(reader));
        } catch (IOException e) {
            return new YamlConfiguration(null);
        }
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults = defaults;
    }

    /**
     * Bukkit returns a separate options object here; this stub returns the configuration itself.
     */
    public YamlConfiguration options() {
        return this;
    }

    /**
     * Unlike Bukkit, where this only sets an option, the stub copies missing defaults into the
     * data at once.
     */
    public YamlConfiguration copyDefaults(boolean copy) {
        if (copy) {
            copy(defaults, data);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> into) {
        from.forEach((key, value) -> {
            Object own = into.get(key);
            if (own instanceof Map && value instanceof Map) {
                copy((Map<String, Object>) value, (Map<String, Object>) own);
            } else {
                into.putIfAbsent(key, value);
            }
        });
    }
}
