// Stand-in for the Bukkit API's JavaPlugin: a plugin's base, set up by the stand-in server.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private URL defaults;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder, URL defaults) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		this.defaults = defaults;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		try {
			if (config == null) {
				config = new FileConfiguration(configFile, defaults);
			}
			return config;
		} catch (IOException e) {
			// Bukkit logs a config it cannot read and goes on with an empty one; this stub throws
			// instead.
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = defaults.openStream()) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
