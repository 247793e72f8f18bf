// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent {
	private final Location location;
	
	public PlayerTeleportEvent(Player player, Location location){
		super(player);
		this.location = location;
	}
	
	public Location getTo(){
		return location;
	}
}
