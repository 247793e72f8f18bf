/*
 * Compares a player's position with the stored last position and flags moves beyond allowances.
 * Horizontal allowance starts at 2.85, upward at 1.25, and the downward floor is -23. Conditions
 * such as ice, vehicles, potions, water, blocks overhead and recent hits widen or narrow them. It
 * reads and rewrites the dmg, wdmg and wass lists in EventHooks. A violation sets the player back
 * to the last position, and a horizontal move over three times the allowance also kicks.
 */
package bac.patrickbang.checks.managing.Movement;

import bac.patrickbang.checks.EventHooks;
import bac.patrickbang.checks.managing.VL_Manager;
import bac.patrickbang.utils.playerUtils;

import org.bukkit.Location;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class SurvivalFly {
	public static void check(Player p){
		double lastX = playerUtils.lastC(p, playerUtils.lx);
		double curX = p.getLocation().getX();
		double lastZ = playerUtils.lastC(p, playerUtils.lz);
		double curZ = p.getLocation().getZ();
		double lastY = playerUtils.lastC(p, playerUtils.ly);
		double curY = p.getLocation().getY();
		// Text forms are used to test decimal endings (".0", ".125", ".5").
		String curYs = curY + "";
		String lastYs = lastY + "";
		double pDist = Math.hypot(lastX - curX, lastZ - curZ);
		double pDistY = curY - lastY;
		double lastDist = playerUtils.lastC(p, playerUtils.ldis);
		// Stored flags are doubles whose text contains "1.0" when true.
		String ws = playerUtils.lastC(p, playerUtils.lsneak) + "";
		boolean wasSneak = false;
		if(ws.contains("1.0"))wasSneak = true;
		String wai = playerUtils.lastC(p, playerUtils.lair) + "";
		boolean wasAir = false;
		if(wai.contains("1.0"))wasAir = true;
		// Growth over the last distance counts twice: last 1.0 and now 1.5 give 2.0.
		if(pDist > lastDist)pDist = pDist - (lastDist - pDist);
		Location l = p.getLocation();
		int x = l.getBlockX();
		int y = l.getBlockY();
		int z = l.getBlockZ();
		Location aboveHead = new Location(p.getWorld(), x, y + 2, z);
		Location below = new Location(p.getWorld(), x, y - 1, z);
		Location twoBelow = new Location(p.getWorld(), x, y - 2, z);
		Location feet = new Location(p.getWorld(), x, y, z);
		Location justBelow = new Location(p.getWorld(), x, y - 0.4, z);
		double vl_dist = 2.85;
		double vl_distY = 1.25;
		double vl_distYb = -23;
		boolean step = false;
		boolean jesus = false;
		boolean glide = false;
		boolean damaged = false;
		boolean lowJump = false;
		// damaged stays true through both stages, including the grounded check that finally drops
		// the name from wdmg.
		if(EventHooks.dmg.contains(p.getName()) || EventHooks.wdmg.contains(p.getName())){
			if(!justBelow.getBlock().getType().name().contains("AIR") || p.isOnGround()){
				if(EventHooks.wdmg.contains(p.getName())){
					EventHooks.wdmg.remove(p.getName());
				}else{
					EventHooks.dmg.remove(p.getName());
					EventHooks.wdmg.add(p.getName());
				}
			}
			damaged = true;
		}
		// Only an exact rise of 1.0 before rounding counts as a step, and stairs, slabs and horses
		// clear it later.
		if(pDistY == 1.0 && !EventHooks.wass.contains(p.getName())){
			step = true;
		}
		// Replaces the allowance with 0.7, and the later adjustments still apply on top.
		if(p.isSneaking() && p.isOnGround() && wasSneak){
			vl_dist = 0.7;
		}
		// Example: food 5 and on the ground with nothing else gives 2.85 - 1.1 = 1.75.
		if(p.getFoodLevel() < 6){ // Or Can't sprint
			vl_dist = vl_dist - 1.1;
		}
		if(!p.isOnGround()){
			vl_dist = vl_dist + 0.1;
		}
		if(below.getBlock().getType().toString().toLowerCase().contains("ice") || twoBelow.getBlock().getType().toString().toLowerCase().contains("ice")){
			vl_dist = vl_dist + 1.2;
		}
		if(p.isInsideVehicle() && p.getVehicle() != null){
			if(p.getVehicle() instanceof Horse){
				vl_dist = vl_dist + 0.65;
				vl_distY = vl_distY + 3.5;
				step = false;
			}
			if(p.getVehicle() instanceof Boat){
				vl_dist = vl_dist + 0.65;
				vl_distY = 0.3;
			}
		}
		if(!p.getActivePotionEffects().isEmpty()){
			for(PotionEffect effect : p.getActivePotionEffects()){
				// Each matching effect adds 0.7.
				if(effect.getType().getName().contains("SPEED")){
					vl_dist = vl_dist + 0.7;
				}
			}
		}
		if(!p.getActivePotionEffects().isEmpty()){
			for(PotionEffect effect : p.getActivePotionEffects()){
				if(effect.getType().getName().equals("SLOW")){
					vl_dist = vl_dist - 0.3;
				}
			}
		}
		// A small rise of 0.0001 to 0.41 from a whole-number height, when the player was not in
		// the air, is flagged unless the player was hit; a block overhead or water clears it
		// later.
		if(!wasAir && lastYs.endsWith(".0") && !curYs.endsWith(".125")){
			if(curY < lastY + 0.41 && curY > lastY + 0.0001 && damaged == false){
				lowJump = true;
			}
		}
		if(p.isSleeping()){
			vl_dist = vl_dist - 2.6;
		}
		if(below.getBlock().getType().name().contains("LADDER") || below.getBlock().getType().name().contains("VINE")){
			vl_distY = 1.25;
		}
		// Checks the block two above the feet block.
		if(!aboveHead.getBlock().getType().toString().toLowerCase().contains("air")){
			lowJump = false;
			vl_dist = vl_dist + 1.4;
		}
		if(feet.getBlock().getType().name().contains("WATER")){
			vl_distY = 1.3;
			vl_dist = vl_dist - 1;
			lowJump = false;
		}
		if(feet.getBlock().getType().name().contains("STEP")){
			vl_distY = vl_distY + 0.5;
		}
		// Extra vertical allowance for the move right after being on stairs or a slab
		if(EventHooks.wass.contains(p.getName()) && p.isOnGround()){
			vl_distY = vl_distY + 2.8;
			step = false;
			// Removing the name limits this bonus to one grounded move.
			EventHooks.wass.remove(p.getName());
		}
		// The name is added here and consumed at the next grounded check; a height ending in .5
		// covers half-block surfaces.
		if(justBelow.getBlock().getType().name().contains("STAIRS") || curYs.endsWith(".5") || feet.getBlock().getType().name().contains("STEP")){
			EventHooks.wass.add(p.getName());
			vl_distY = vl_distY + 2.6;
			step = false;
		}
		// Values are rounded to hundredths before the comparison, and the hit bonuses are added
		// after rounding.
		vl_dist = Math.round(vl_dist * 100.0) / 100.0;
		pDist = Math.round(pDist * 100.0) / 100.0;
		vl_distY = Math.round(vl_distY * 100.0) / 100.0;
		pDistY = Math.round(pDistY * 100.0) / 100.0;
		if(damaged){
			vl_distY = vl_distY + 0.4;
		}
		if(damaged){
			vl_dist = vl_dist + 2.8;
		}
		if(pDist > vl_dist || pDistY > vl_distY || pDistY < vl_distYb || step || jesus || glide || lowJump){
			// Setback target is the stored last position.
			Location vl_loc = new Location(p.getWorld(), lastX, lastY, lastZ);
			VL_Manager.vl(vl_loc, p, "Survival Fly §7(" + pDist + ":" + pDistY + ") " + glide + step + lowJump, true);
			// Example: with the base 2.85 the kick starts above 8.55.
			if(pDist > vl_dist * 3){
				p.kickPlayer("kicked for flying (or related)");
			}
		}
		playerUtils.update(p, playerUtils.ldis, pDist + (lastDist - pDist), true);
	}
}
