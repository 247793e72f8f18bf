// Stand-in of CraftBukkit (v1_10_R1), written for running the plug-in here; every player is one.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import net.minecraft.server.v1_10_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer();
	
	public CraftPlayer(String name, Location location){
		super(name, location);
	}
	
	public EntityPlayer getHandle(){
		return handle;
	}
}
