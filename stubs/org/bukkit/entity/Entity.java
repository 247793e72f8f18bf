// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;

/** A player, a mob or a vehicle; the console sets the public fields. */
public class Entity {
	private final String name;
	public Location location;
	public boolean onGround = true;
	public final Set<String> permissions = new HashSet<String>();
	
	public Entity(String name, Location location){
		this.name = name;
		this.location = location;
	}
	
	public String getName(){ return name; }
	/** A copy: changing it moves nobody. */
	public Location getLocation(){ return location.clone(); }
	public World getWorld(){ return location.getWorld(); }
	public boolean isOnGround(){ return onGround; }
	public boolean hasPermission(String permission){ return permissions.contains(permission); }
}
