// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's Location, this stub does not override equals or hashCode, so two locations at
 * the same place compare unequal.
 */
public class Location implements Cloneable {
	private final World world;
	private double x, y, z;
	private float yaw, pitch;
	
	public Location(World world, double x, double y, double z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public World getWorld(){ return world; }
	public double getX(){ return x; }
	public double getY(){ return y; }
	public double getZ(){ return z; }
	public int getBlockX(){ return (int) Math.floor(x); }
	public int getBlockY(){ return (int) Math.floor(y); }
	public int getBlockZ(){ return (int) Math.floor(z); }
	public float getYaw(){ return yaw; }
	public float getPitch(){ return pitch; }
	public void setYaw(float yaw){ this.yaw = yaw; }
	public void setPitch(float pitch){ this.pitch = pitch; }
	
	public Block getBlock(){
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}
	
	/** Moves this location and returns it. */
	public Location add(double x, double y, double z){
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}
	
	@Override
	public Location clone(){
		try{
			return (Location) super.clone();
		}catch(CloneNotSupportedException e){
			throw new AssertionError(e);
		}
	}
}
