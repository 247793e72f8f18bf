// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit;

public enum Material {
	AIR(false), WATER(false), STATIONARY_WATER(false), LAVA(false), STATIONARY_LAVA(false),
	STONE(true), ICE(true), LADDER(false), STEP(true), WOOD_STAIRS(true), CHEST(true);
	
	private final boolean solid;
	
	Material(boolean solid){
		this.solid = solid;
	}
	
	public boolean isSolid(){
		return solid;
	}
}
