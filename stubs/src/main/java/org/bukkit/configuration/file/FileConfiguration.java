// Server API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	public FileConfiguration(File file) {
		this.file = file;
		try {
			if (file.exists()) values.putAll(new Yaml().load(Files.readString(file.toPath())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public FileConfigurationOptions options() { return options; }
	/**
	 * A non-boolean stored value gives false, not Bukkit's default.
	 */
	public boolean getBoolean(String path) { return get(path) instanceof Boolean value && value; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	/**
	 * Paths are flat top-level keys; Bukkit splits them on dots into nested sections.
	 */
	private Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }
	public void save() {
		if (options.copyDefaults()) defaults.forEach(values::putIfAbsent);
		DumperOptions block = new DumperOptions();
		block.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file.toPath().getParent());
			Files.writeString(file.toPath(), new Yaml(block).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
