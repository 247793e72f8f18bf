// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	
	public PotionEffect(PotionEffectType type){
		this.type = type;
	}
	
	public PotionEffectType getType(){
		return type;
	}
}
