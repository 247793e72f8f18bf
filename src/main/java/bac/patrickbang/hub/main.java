/*
 * Sets up the plugin and handles the /bac command. On enable it registers itself and an EventHooks
 * listener, resets EventHooks.loop, and copies three config flags into static toggles on
 * VL_Manager. The command lets a player with the bac.commands permission see help or the version,
 * and add or remove their own name in VL_Manager.noChecks. Senders who are not players are
 * refused, and players without the permission only see the version line.
 */
package bac.patrickbang.hub;

import bac.patrickbang.checks.EventHooks;
import bac.patrickbang.checks.managing.VL_Manager;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener
{
	/**
	 * This is read when the plugin object is built, so onEnable adds its defaults to this same
	 * object before saving it.
	 */
	FileConfiguration config = this.getConfig();
		
	@Override
	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new EventHooks(), this);
		
		EventHooks.loop.reset();
        Logger logger = this.getLogger();
        logger.info("Bac has been enabled");
		
     //Coding config
        config.addDefault("Combat", true);
        config.addDefault("NoClip", true);
        config.addDefault("Moving", true);
        // With copyDefaults on, saveConfig writes any missing keys into config.yml, so a new
        // install gets all three flags set to true.
        config.options().copyDefaults(true);
        saveConfig();
         
        
        // The config key "Moving" sets VL_Manager.SurvivalFly, so the key name and the field name
        // differ.
        VL_Manager.Combat = config.getBoolean("Combat");
        VL_Manager.NoClip = config.getBoolean("NoClip");
        VL_Manager.SurvivalFly = config.getBoolean("Moving");
        
        //End Config
        
     }

     @Override
     public void onDisable()
     {
	
     }
     
     @Override
 	public boolean onCommand(CommandSender sender, Command command,
 			String label, String[] args)
 	{
 		// The label is the alias that was typed, so only the exact word bac, in any letter case,
 		// is handled here.
 		if(label.equalsIgnoreCase("bac"))
 		{
 			if (!(sender instanceof Player))
 	        {
 	        	sender.sendMessage("You must be a player to execute commands!");
 	            // Returning false makes Bukkit show the command's usage text after this message.
 	            return false;
 	        }
 	          
 	        Player p = (Player)sender;
 	        
 	        // A player without the permission gets the version line, and the method returns true,
 	        // so no usage text follows.
 	        if(!p.hasPermission("bac.commands"))
			{
 	        	p.sendMessage("§8[§7INFO§8] §9BAC: §71.0§3pre");
				return true;
			}
 		
 			if(args.length > 0)
 			{
 				
 				String ar = args[0];
 	        	if(ar.equalsIgnoreCase("help"))
 	        	{
 	        		
 	        		p.sendMessage("");
 	        		p.sendMessage("§8[§9BAC §7 - ANTICHEAT§8]");
 	        		p.sendMessage("");
 	        		p.sendMessage("§7All commands for");
 	        		p.sendMessage("");
 	        		p.sendMessage("§7/bac disable §f(turns off player notifications for you)");
 	        		p.sendMessage("§7/bac enable §f(turns on player notifications for you)");
 	        		p.sendMessage("§7/bac §3version");
 	        	}else if(ar.equalsIgnoreCase("disable"))
 	        	{
 	        		VL_Manager.noChecks.add(p.getName());
 	        		p.sendMessage("§8[§7INFO§8]§7 Silent-Mode ON!");
 	        	}else if(ar.equalsIgnoreCase("enable"))
 	        	{
 	        		// The name is removed only if it is present, so enable also works for a player
 	        		// who never ran disable.
 	        		if(VL_Manager.noChecks.contains(p.getName()))
 	        		{
 	        			VL_Manager.noChecks.remove(p.getName());
 	        		}
 	        		p.sendMessage("§8[§7INFO§8] §7Silent-Mode OFF!");
 	        	}else if(ar.equalsIgnoreCase("version"))
 	        	{
 	        		p.sendMessage("§8[§7INFO§8] §9BAC: §71.0§3pre");
 	        	}else
 	        	{
 	        		// An unknown subcommand returns false, so Bukkit shows the usage text.
 	        		return false;
 	        	}
 				return true;
 			}
 			// With no arguments the player gets this hint, and then the method reaches the false
 			// return below.
 			p.sendMessage("§8[§7INFO§8]§7 use /§9bac§7 help");
 		}
 		
 		return false;
 	}

}
