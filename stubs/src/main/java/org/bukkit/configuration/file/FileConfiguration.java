// Stand-in for the Bukkit API: top-level values of a config file, with defaults for absent keys.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileConfiguration
{
    protected final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();

    public void addDefault(String path, Object value)
    {
        defaults.put(path, value);
    }

    public Map<String, Object> getValues(boolean deep)
    {
        return new LinkedHashMap<>(values);
    }

    public int getInt(String path)
    {
        return getNumber(path).intValue();
    }

    public double getDouble(String path)
    {
        return getNumber(path).doubleValue();
    }

    private Number getNumber(String path)
    {
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        // A present non-number value gives 0 here, whereas Bukkit falls back to the default's
        // number.
        return value instanceof Number ? (Number) value : 0;
    }
}
