/* Stand-in for the Bukkit server API: what a plug-in's plugin.yml says. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(InputStream pluginYml) {
        // Unlike Bukkit, this reads plugin.yml without checking name, version or main.
        yml = new Yaml().load(pluginYml);
    }

    public String getName() {
        return yml.get("name").toString();
    }

    public String getVersion() {
        return yml.get("version").toString();
    }

    public String getMain() {
        return yml.get("main").toString();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands() {
        return (Map<String, Object>) yml.get("commands");
    }
}
