// Stand-in: not the real Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class FileConfiguration {
	protected Map<?, ?> values = new HashMap<>();

	/** Replaces the values with the file's; throws when the file cannot be read or parsed. */
	public abstract void load(File file) throws IOException;

	/** The value at a dotted path of nested keys ("a.b"), as text; null when absent. */
	public String getString(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value == null ? null : value.toString();
	}
}
