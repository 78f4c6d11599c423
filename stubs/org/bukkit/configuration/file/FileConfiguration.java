// Stand-in for the Paper server API (org.bukkit.configuration.file.FileConfiguration): a YAML file read through
// dotted paths into nested sections, falling back to the plug-in's bundled defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();
    private Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream defaultsStream) {
        if (defaultsStream != null) {
            defaults = orEmpty(new Yaml().load(defaultsStream));
        }
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                values = orEmpty(new Yaml().load(reader));
            } catch (IOException ex) {
                // Bukkit logs an unreadable file and goes on with an empty configuration; this
                // throws.
                throw new IllegalStateException("Cannot read " + file, ex);
            }
        }
    }

    //The options are kept on the configuration itself
    public FileConfiguration options() { return this; }

    //When true, a save writes the defaults into the file beside the set values
    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean contains(String path) { return get(path) != null; }
    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean value && value; }
    public long getLong(String path) { return get(path) instanceof Number value ? value.longValue() : 0; }
    public double getDouble(String path) { return get(path) instanceof Number value ? value.doubleValue() : 0; }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        // Unlike Bukkit, which removes the key on null, a null is kept and saved as null.
        section.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            // Comments from the file or the defaults are dropped, where Bukkit keeps them.
            new Yaml(options).dump(copyDefaults ? merge(defaults, values) : values, writer);
        }
    }

    private static Object find(Map<String, Object> section, String path) {
        Object value = section;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<String, Object>) value).get(key);
        }
        return value;
    }

    //The set values over the defaults, section by section
    private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
        Map<String, Object> merged = new LinkedHashMap<>(defaults);
        values.forEach((key, value) -> merged.put(key, value instanceof Map && merged.get(key) instanceof Map
                ? merge((Map<String, Object>) merged.get(key), (Map<String, Object>) value) : value));
        return merged;
    }

    private static Map<String, Object> orEmpty(Object loaded) {
        return loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
    }
}
