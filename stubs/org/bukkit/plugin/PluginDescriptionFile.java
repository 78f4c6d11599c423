// Stand-in for the Paper server API (org.bukkit.plugin.PluginDescriptionFile): what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) { yaml = new Yaml().load(stream); }

    public String getName() { return (String) yaml.get("name"); }
    public String getVersion() { return String.valueOf(yaml.get("version")); }
    public String getMain() { return (String) yaml.get("main"); }
    /**
     * Reads only author, giving ["null"] when absent; Bukkit also merges authors, else gives an
     * empty list.
     */
    public List<String> getAuthors() { return List.of(String.valueOf(yaml.get("author"))); }

    @SuppressWarnings("unchecked")
    public Set<String> getCommands() { return ((Map<String, Object>) yaml.get("commands")).keySet(); }
}
