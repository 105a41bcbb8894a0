/*
 * Bukkit plugin that counts players joining for the first time and greets joining players. On
 * enable it registers itself as the join listener and writes the default config. Each first join
 * adds one to the UniqueConnections value in the config, saves it and broadcasts the configured
 * first-join message, while returning players get a private message. The two commands read that
 * same counter, one showing it to the sender and one broadcasting it.
 */
package me.PribeVan.Count;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    @Override
    public void onDisable() {

    }

    @Override
    public void onEnable() {
    	// Without this registration onPlayerJoin never fires; saveDefaultConfig writes the bundled
    	// config only when no config file exists yet.
    	Bukkit.getServer().getPluginManager().registerEvents(this, this);
saveDefaultConfig();
    }

@EventHandler
public void onPlayerJoin(PlayerJoinEvent e) {
Player p = e.getPlayer();
// hasPlayedBefore is false only on a player's first visit, so the counter counts distinct players.
if(!p.hasPlayedBefore()) {
    String joinFirstMessage = getConfig().getString("joinFirstMessage").replaceAll("%PLAYER%", e.getPlayer().getName());
    // Codes such as "&a" become Minecraft color codes before sending.
    String firstJoin = ChatColor.translateAlternateColorCodes('&', joinFirstMessage);
	// getInt gives 0 for a missing key, so the first new player stores 1; a stored 41 becomes 42
	// and is saved at once so restarts keep it.
	int Join = this.getConfig().getInt(".UniqueConnections");
	this.getConfig().set(".UniqueConnections", Join+1);
	this.saveConfig();
	
getServer().broadcastMessage(" " + firstJoin);
	return;
}

	if(p.hasPlayedBefore()) {
String joinMessage = getConfig().getString("joinMessage").replaceAll("%PLAYER%", e.getPlayer().getName());
        String message = ChatColor.translateAlternateColorCodes('&', joinMessage);
		p.sendMessage(" " + message);
        return;
	}
}
    
    @SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Names match case-insensitively; any other command goes on to onBroadcastCommand.
		if(cmd.getName().equalsIgnoreCase("UniqueConnections")){ 
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only Players!");
				return false; 
			}
			Player p = (Player) sender;
			if(p.hasPermission("Unique.connection")){
				// Only the bare command shows the count; any argument gives the usage line and
				// false.
				if (args.length < 1) {
					int Join = this.getConfig().getInt(".UniqueConnections");
					p.sendMessage(ChatColor.GOLD+"===================================");
					p.sendMessage(ChatColor.GREEN+ " " +Join+ " Unique Connections!");
					p.sendMessage(ChatColor.GOLD+"===================================");

					return true;
				}
				p.sendMessage(ChatColor.RED + "Usage /UniqueConnections or UniqueConnectionsBC");
				return false; 
			}else{
				p.sendMessage(ChatColor.RED + "You do not have permission to do this command!");
					return false; 	
		}
		
		
	}
		return onBroadcastCommand(sender, cmd, commandLabel, args);
	}

	@SuppressWarnings("unused")
	public boolean onBroadcastCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(cmd.getName().equalsIgnoreCase("UniqueConnectionsbc")){ 
			// Permission is checked before sender type, so a console sender without the permission
			// gets the permission message.
			if(sender.hasPermission("Unique.connectionbc")){
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length < 1) {
					int Join = this.getConfig().getInt(".UniqueConnections");
					// Unlike the count at 62, this reaches every online player.
					getServer().broadcastMessage(ChatColor.GREEN +""+ Join + "" +ChatColor.AQUA+ " Unique Connections!");
					return true;
				}
				p.sendMessage(ChatColor.RED + "Usage /UniqueConnections or UniqueConnectionsBC");
				return false; 
			}else{
				sender.sendMessage(ChatColor.RED + "Only Players!");
				return false; 
			}
			}else{
				sender.sendMessage(ChatColor.RED + "You do not have permission to do this command!");
					return false; 	
		}
		
		
	}
		return false; 
	}
}
