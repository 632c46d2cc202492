// Stand-in for Bukkit's ConfigurationSection: the values of one YAML mapping.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection {

    protected final Map<String, Object> data;

    public ConfigurationSection(Map<String, Object> data) {
        this.data = data != null ? data : new LinkedHashMap<>();
    }

    /**
     * Here a path is a single key of this mapping, while Bukkit also splits a path on '.' to reach
     * nested sections.
     */
    public boolean isSet(String path) {
        return data.get(path) != null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = data.get(path);
        return value != null ? value.toString() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = data.get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = data.get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }
}
