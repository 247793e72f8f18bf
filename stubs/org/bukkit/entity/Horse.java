// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Horse extends Entity {
	public Horse(Location location){
		super("Horse", location);
	}
}
