// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/** The one world: AIR wherever the console set no block. */
public class World {
	public final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();
	
	public Block getBlockAt(int x, int y, int z){
		Material m = blocks.get(Arrays.asList(x, y, z));
		return new Block(m == null ? Material.AIR : m);
	}
}
