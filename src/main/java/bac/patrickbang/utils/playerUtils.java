/*
 * Keeps per-player data in static string lists, one list per property, using entries of the form
 * "name::value". The update method keeps at most one entry per player in each list. updateAll
 * stores the player's position, yaw, pitch, sneak flag and ground flag. removeAll clears the
 * player from every list, and lastC reads a value back as a double.
 */
package bac.patrickbang.utils;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class playerUtils 
{

	/**
	 * Entries are found by the name plus "::" prefix. The "::" stops a name such as Bob from
	 * matching Bobby's entries. updateAll never writes ldis or lfs, and removeAll only clears
	 * them.
	 */
	public static ArrayList<String> ly = new ArrayList<>();
	public static ArrayList<String> lx = new ArrayList<>();
	public static ArrayList<String> lz = new ArrayList<>();
	public static ArrayList<String> ldis = new ArrayList<>();
	public static ArrayList<String> lyaw = new ArrayList<>();
	public static ArrayList<String> lpitch = new ArrayList<>();
	
	public static ArrayList<String> lfs = new ArrayList<>();
	public static ArrayList<String> lsneak = new ArrayList<>();
	public static ArrayList<String> lair = new ArrayList<>();
	
	public static int getPing(Player p)
	{
		// The cast only works when the Player is the CraftBukkit v1_10_R1 implementation.
		return ((CraftPlayer)p).getHandle().ping;
	}
	
	public static void updateAll(Player p)
	{
		//Setup lx
		update(p, lx, p.getLocation().getX(), true);
		//Setup ly
		update(p, ly, p.getLocation().getY(), true);
		//Setup lz
		update(p, lz, p.getLocation().getZ(), true);
		//Setup pitch & yaw
		update(p, lyaw, p.getLocation().getYaw(), true);
		update(p, lpitch, p.getLocation().getPitch(), true);
		
		//setup sneak
        if(p.isSneaking())
        {
		       // A 1 means sneaking and a 2 means not sneaking. It is stored as a double, so the
		       // entry looks like "Steve::1.0".
		       update(p, lsneak, 1, true);
        }else
        {
  		       update(p, lsneak, 2, true);
        }
        
        Location l = p.getLocation();
        //Setup air
        int x = l.getBlockX();
        int y = l.getBlockY();
        int z = l.getBlockZ();
        //Setup two blocks
        Location n = new Location(p.getWorld(), x, y - 1.1, z);
        // getBlock floors the Y value. At y 64.3, the block Y is 64, so n reads block 62 and n2
        // reads block 63: the two blocks below the feet block.
        Location n2 = new Location(p.getWorld(), x, y - 0.5, z);
        //Check if both are air
        if(n.getBlock().getType().name().contains("AIR") && (n2.getBlock().getType().name().contains("AIR")))
        {
        	update(p, lair, 1, true);
        }else
        {
        	update(p, lair, 2, true);
        }
	}
	public static void removeAll(Player p)
	{
		// When update is false the value is ignored, so the numbers passed in removeAll have no
		// effect.
		update(p, lx,  p.getLocation().getX(), false);
		update(p, ly,  p.getLocation().getY(), false);
		update(p, lz,  p.getLocation().getZ(), false);

		//Removes pitch & yaw
		update(p, lyaw,  p.getLocation().getYaw(), false);
		update(p, lpitch,  p.getLocation().getPitch(), false);
		
		//Removes distance
		update(p, ldis,  2, false);
		//Removes from sneak detection list
		update(p, lsneak, 12, false);
		//Removes from air detection list
		update(p, lair, 12, false);
		//Removes from lfs list
		update(p, lfs, 12, false);
		
	}
	//Drops the player's "name::value" entries, then adds the new value if update is set
	public static void update(Player p, ArrayList<String> list, double value, boolean update)
	{
			// The loop runs backwards so that removing an entry does not shift the indices that
			// are still to be checked.
			for(int i = list.size() - 1; i >= 0; i--)
			{
				String current = list.get(i);
				if(current.startsWith(p.getName() + "::"))
				{
					list.remove(i);
				}
			}
			if(update)list.add(p.getName() + "::" + value);
	}
	public static double lastC(Player p, ArrayList<String> list)
	{
		for(int i = 0; i < list.size(); i++)
		{
			String current = list.get(i);
			if(current.startsWith(p.getName() + "::"))
			{
				// The prefix is removed and the rest is parsed. For example, "Steve::12.5" gives
				// 12.5.
				return Double.parseDouble(current.replace(p.getName() + "::", ""));
			}
		}
		// 64 is returned when the player has no entry in the list.
		return 64;
	}
}
