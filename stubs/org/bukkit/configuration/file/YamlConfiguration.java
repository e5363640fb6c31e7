// Stand-in: not the real Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public void load(File file) throws IOException {
		Object root;
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			root = new Yaml().load(reader);
		} catch (YAMLException e) {
			// Bukkit throws InvalidConfigurationException for bad YAML; this stub throws
			// IOException.
			throw new IOException("Invalid YAML in " + file, e);
		}
		if (!(root instanceof Map)) {
			throw new IOException(file + " does not hold a map of keys");
		}
		values = (Map<?, ?>) root;
	}
}
