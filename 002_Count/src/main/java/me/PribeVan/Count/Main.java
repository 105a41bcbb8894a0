/*
 * Counts first-time joins in the plugin config and greets players as they join. On enable the
 * plugin registers itself as its own listener, so join events reach onPlayerJoin. A new player
 * raises the stored count, which is saved at once, and a colored greeting is broadcast to
 * everyone, while a returning player gets a private message. Two commands read the same count
 * back, one to the sender and one to all players, each needing a player sender, its permission and
 * no arguments.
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

public class Main
  extends JavaPlugin
  implements Listener
{
  public void onDisable() {}
  
  public void onEnable()
  {
    // Without this registration onPlayerJoin is never called and the count never grows.
    Bukkit.getServer().getPluginManager().registerEvents(this, this);
  }
  
  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    if (!p.hasPlayedBefore())
    {
      // The placeholder %PLAYER% is swapped for the player's name before the '&' codes become
      // colors.
      String joinFirstMessage = getConfig().getString("joinFirstMessage").replaceAll("%PLAYER%", e.getPlayer().getName());
      String firstJoin = ChatColor.translateAlternateColorCodes('&', joinFirstMessage);
      // The key keeps its leading dot and must match the reads in onCommand. A missing key
      // reads as 0, so the first new player makes the count 1.
      int Join = getConfig().getInt(".UniqueConnections");
      getConfig().set(".UniqueConnections", Join + 1);
      // Saving on every new player keeps the count across restarts; the commands read it from the
      // config too.
      saveConfig();
      
      getServer().broadcastMessage(" " + firstJoin);
    }
    // This test is the opposite of the one above, so each join takes exactly one of the two
    // branches.
    if (p.hasPlayedBefore()) {
	      String joinMessage = getConfig().getString("joinMessage").replaceAll("%PLAYER%", e.getPlayer().getName());
	      String message = ChatColor.translateAlternateColorCodes('&', joinMessage);
	      p.sendMessage(" " + message);
    }
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
	    // Command names match ignoring case, so "uniqueconnections" and "UniqueConnections" are
	    // the same.
	    if (cmd.getName().equalsIgnoreCase("UniqueConnections"))
	 {
	        if (sender.hasPermission("Unique.connection"))
	      {
	          if (sender instanceof Player)
	        {
	          Player p = (Player)sender;
	          if (args.length < 1)
	          {
	            int Join = getConfig().getInt(".UniqueConnections");
	            p.sendMessage(ChatColor.GOLD + "===================================");
	            // With 5 stored the sender sees " 5 Unique Connections!" between two gold rules.
	            p.sendMessage(ChatColor.GREEN + " " + Join + " Unique Connections!");
	            p.sendMessage(ChatColor.GOLD + "===================================");
	            return true;
	          }
	          
	          else
	          {
	            p.sendMessage(ChatColor.RED + "Usage /UniqueConnections or UniqueConnectionsBC");
	            // Returning false lets Bukkit also send the command's usage text.
	            return false;
	          }
	        }
	        else {
	          sender.sendMessage(ChatColor.RED + "Only Players!");
	          return false;
	 }
	      }
	        else {
	          sender.sendMessage(ChatColor.RED + "You do not have permission to do this command!");
	          return false;
	        }
	    } 
	   else if (cmd.getName().equalsIgnoreCase("UniqueConnectionsbc"))
	    {
	    if (sender.hasPermission("Unique.connectionbc")) {
	      if (sender instanceof Player){
	        Player p = (Player)sender;
	        if (args.length == 0){
	      int Join = getConfig().getInt(".UniqueConnections");
	            getServer().broadcastMessage(ChatColor.GREEN + "" + Join + ChatColor.AQUA + " Unique Connections!");
            return true;
          }
          else
          {
            p.sendMessage(ChatColor.RED + "Usage /UniqueConnections or UniqueConnectionsBC");
            return false;
          }
        }
        else {
          sender.sendMessage(ChatColor.RED + "Only Players!");
          return false;
        }
      }
      else {
        sender.sendMessage(ChatColor.RED + "You do not have permission to do this command!");
        return false;
      }
    }
    // Any other command routed here is not handled.
    return false;
  }
}
