// Stand-in for the Bukkit API (Minecraft 1.8), not the real one: only what Chat-Plugin calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/**
 * What a plug-in's plugin.yml says of it.
 */
public final class PluginDescriptionFile {

	private final Map<String, Object> description;

	public PluginDescriptionFile(InputStream stream) {
		description = new Yaml().load(stream);
	}

	public String getMain() {
		// A missing main gives the text "null"; Bukkit rejects a plugin.yml without main when it
		// reads it.
		return String.valueOf(description.get("main"));
	}

	public String getVersion() {
		return String.valueOf(description.get("version"));
	}

	public List<String> getAuthors() {
		List<String> authors = new ArrayList<String>();
		if (description.get("author") != null) {
			authors.add(description.get("author").toString());
		}
		if (description.get("authors") instanceof List) {
			for (Object author : (List<?>) description.get("authors")) {
				authors.add(author.toString());
			}
		}
		return authors;
	}

	@SuppressWarnings("unchecked")
	public Set<String> getCommands() {
		Object commands = description.get("commands");
		return commands instanceof Map ? ((Map<String, ?>) commands).keySet() : Collections.<String>emptySet();
	}
}
