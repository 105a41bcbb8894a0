// Stand-in for a Bukkit server, not a Minecraft server: loads one plugin and plays console lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> online = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Set<String> played = new LinkedHashSet<>();
	private final Path playedFile;
	private final URLClassLoader loader;
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			tell("console", message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Server(File folder, File pluginFile) throws Exception {
		Bukkit.server = this;
		playedFile = new File(folder, "played.txt").toPath();
		if (Files.exists(playedFile)) {
			played.addAll(Files.readAllLines(playedFile));
		}
		loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), loader.findResource("config.yml"));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		tell("all", message);
	}

	public void tell(String who, String message) {
		// Chat goes to standard output with colour codes stripped, tagged with the receiver,
		// instead of reaching any client.
		System.out.println("[to " + who + "] " + ChatColor.stripColor(message));
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public void line(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words.length == 2 && words[0].equals("join")) {
			// hasPlayedBefore comes from played.txt in the given folder, not from Bukkit's player
			// data.
			Player player = new Player(this, words[1], !played.add(words[1]));
			Files.write(playedFile, played);
			online.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words.length == 2 && words[0].equals("op")) {
			ops.add(words[1]);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			Player player = online.get(words[0]);
			if (player == null) {
				System.out.println(words[0] + " is not online");
			} else {
				command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		} else if (!words[0].isEmpty()) {
			command(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void command(CommandSender sender, String label, String[] args) {
		for (String name : commands.keySet()) {
			if (name.equalsIgnoreCase(label)) {
				if (!plugin.onCommand(sender, new Command(name), label, args)) {
					// Sends just /name and ignores any usage text in plugin.yml, which Bukkit
					// would send instead.
					sender.sendMessage("/" + name);
				}
				return;
			}
		}
		System.out.println("Unknown command: " + label);
	}

	public void stop() throws Exception {
		plugin.onDisable();
		loader.close();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.line(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}
}
