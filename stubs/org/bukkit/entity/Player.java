// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {
	public boolean sneaking, sleeping, blocking;
	public int food = 20;
	public GameMode mode = GameMode.SURVIVAL;
	public String displayName;
	public Entity vehicle;
	public final Collection<PotionEffect> effects = new ArrayList<PotionEffect>();
	
	public Player(String name, Location location){
		super(name, location);
		displayName = name;
	}
	
	public GameMode getGameMode(){ return mode; }
	public boolean isSneaking(){ return sneaking; }
	public boolean isSleeping(){ return sleeping; }
	public boolean isBlocking(){ return blocking; }
	public int getFoodLevel(){ return food; }
	public boolean isInsideVehicle(){ return vehicle != null; }
	public Entity getVehicle(){ return vehicle; }
	public Collection<PotionEffect> getActivePotionEffects(){ return effects; }
	public String getDisplayName(){ return displayName; }
	
	public void sendMessage(String message){
		System.out.println("[" + getName() + "] " + message);
	}
	
	/**
	 * Bukkit stops the teleport and returns false when the PlayerTeleportEvent is cancelled, but
	 * this stub always moves the player and returns true.
	 */
	public boolean teleport(Location to){
		Server.fire(new PlayerTeleportEvent(this, to));
		location = to.clone();
		return true;
	}
	
	/**
	 * Unlike Bukkit, this stub fires no PlayerQuitEvent after the kick.
	 */
	public void kickPlayer(String reason){
		Server.fire(new PlayerKickEvent(this));
		System.out.println(getName() + " was kicked: " + reason);
		Server.players.remove(getName());
	}
}
