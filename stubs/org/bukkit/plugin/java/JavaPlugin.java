// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The plug-in's base class. Its data folder is plugins/NAME, NAME from plugin.yml, with plugins
 * in the working directory unless the system property plugins.dir names another folder.
 */
public class JavaPlugin {
	private final String name = (String) Server.description.get("name");
	private final File dataFolder = new File(System.getProperty("plugins.dir", "plugins"), name);
	private FileConfiguration config;
	
	public FileConfiguration getConfig(){
		if(config == null)config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
	
	public void saveConfig(){
		try{
			getConfig().save();
		}catch(IOException e){
			getLogger().severe("Could not save config.yml: " + e);
		}
	}
	
	public Server getServer(){
		return Server.server;
	}
	
	public Logger getLogger(){
		return Logger.getLogger(name);
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
