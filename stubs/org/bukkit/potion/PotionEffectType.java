// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, SLOW_DIGGING;
	
	public String getName(){
		return name();
	}
}
