// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration): reads values
// by dotted path from the loaded YAML tree.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FileConfiguration {

    private final Map<?, ?> data;

    protected FileConfiguration(Map<?, ?> data) {
        this.data = data == null ? Map.of() : data;
    }

    private Object get(String path) {
        Object value = data;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) {
            for (Object value : (List<?>) get(path)) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    /**
     * deep is ignored and only top-level keys are returned, where Bukkit with true also lists
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : data.keySet()) {
            keys.add(String.valueOf(key));
        }
        return keys;
    }
}
