/*
 * Finds players whose location lies in a solid block that is not on an exclusion list, lifts them
 * 1.06 blocks and reports a Passable flag without setback.
 */
package bac.patrickbang.checks;

import bac.patrickbang.checks.managing.VL_Manager;

import org.bukkit.Material;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class InsideBlock implements Listener {
	public static void check(Player p){
		Material m = p.getLocation().getBlock().getType();
		boolean boat = false;
		if(p.isInsideVehicle() && p.getVehicle() != null){
			if(p.getVehicle() instanceof Boat){
				boat = true;
			}
		}
		// Exclusions match substrings of the material name, so SANDSTONE is also skipped by
		// "SAND"; players in a boat are never flagged.
		if(!m.equals(Material.AIR) && !m.equals(Material.WATER) && !m.equals(Material.STATIONARY_WATER) && !m.equals(Material.LAVA) && !m.equals(Material.STATIONARY_LAVA) && m.isSolid() && !m.toString().contains("STEP") && !m.toString().contains("STAIRS") && 
				!m.toString().contains("SIGN") && !m.toString().contains("DOOR") && !m.toString().contains("SAND") && !m.toString().contains("GRAVEL") && !m.toString().contains("PLATE") && !m.toString().contains("CHEST") && !m.toString().contains("STAND") && !m.toString().contains("CACTUS")
				&& !m.toString().contains("BED") && boat == false){
			// Teleporting first means the flag reports the lifted location.
			p.teleport(p.getLocation().add(0, 1.06, 0));
			VL_Manager.vl(p.getLocation(), p, "Moving §7(§9Passable§7) " + m.toString(), false);
		}
	}
}
