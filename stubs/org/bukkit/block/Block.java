// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Material type;
	
	public Block(Material type){
		this.type = type;
	}
	
	public Material getType(){
		return type;
	}
}
