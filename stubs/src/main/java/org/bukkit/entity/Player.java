// Stand-in for the Bukkit API's Player: a name that joined the stand-in server.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final boolean playedBefore;

	public Player(Server server, String name, boolean playedBefore) {
		this.server = server;
		this.name = name;
		this.playedBefore = playedBefore;
	}

	public String getName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public void sendMessage(String message) {
		server.tell(name, message);
	}

	/**
	 * Ignores the permission name: an op has every permission, and anyone else has none.
	 */
	public boolean hasPermission(String permission) {
		return server.isOp(name);
	}
}
