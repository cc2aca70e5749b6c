// Stand-in for the server API's configuration.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    public FileConfiguration options() {
        return this;
    }

    // Nothing is saved back, and the bundled values are already merged in.
    public void copyDefaults(boolean copyDefaults) {
    }

    public String getString(String path) {
        // Bukkit gives toString() for non-strings; this casts.
        return (String) values.get(path);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }
}
