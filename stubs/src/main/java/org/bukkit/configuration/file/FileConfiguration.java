// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import dev.dejvokep.boostedyaml.YamlDocument;
import dev.dejvokep.boostedyaml.settings.updater.UpdaterSettings;
import java.io.*;

public class FileConfiguration {
	final YamlDocument document;
	boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		try {
			document = YamlDocument.create(file, defaults, UpdaterSettings.builder().setKeepAll(true).build());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Returns this object itself, unlike Bukkit, which returns a separate FileConfigurationOptions
	 * object.
	 */
	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public int getInt(String path) {
		return document.getInt(path);
	}

	public boolean getBoolean(String path) {
		return document.getBoolean(path);
	}

	public String getString(String path) {
		return document.getString(path);
	}

	public void set(String path, Object value) {
		document.set(path, value);
	}

	public void save() {
		try {
			if (copyDefaults) {
				document.update();
			}
			document.save();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
