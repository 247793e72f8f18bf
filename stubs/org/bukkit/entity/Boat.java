// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Boat extends Entity {
	public Boat(Location location){
		super("Boat", location);
	}
}
