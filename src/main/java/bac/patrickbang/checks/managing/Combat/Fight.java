/*
 * Combat checks that return true when the caller should cancel the event. checkSpeed counts air
 * left-clicks in lfs, which the movement sweep resets. check judges a single hit.
 */
package bac.patrickbang.checks.managing.Combat;

import bac.patrickbang.checks.managing.VL_Manager;
import bac.patrickbang.utils.playerUtils;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Fight implements Listener {
	public static boolean checkSpeed(Player p){
		// speed is the count before this click: after a reset the first click reads 0 and stores
		// 1, so the twelfth click reads 11 and is flagged.
		double speed = playerUtils.lastC(p, playerUtils.lfs);
		playerUtils.update(p, playerUtils.lfs, speed + 1, true);
		// Sends the new count to the clicking player.
		p.sendMessage(speed + 1 + "");
		if(speed > 10){
			VL_Manager.vl(p.getLocation(), p, "Fight §7(§9Speed§7)", true);
			return true;
		}else{
			if(speed < 1){
				speed = 0;
			}
		}
		return false;
	}
	
	public static boolean check(Entity attacker, Entity enemy){
		if(attacker.hasPermission("bac.fight.bypass"))return false;
		double ax = attacker.getLocation().getX();
		double az = attacker.getLocation().getZ();
		double ex = enemy.getLocation().getX();
		double ez = enemy.getLocation().getZ();
		// Horizontal distance only; height difference is ignored.
		double dist = Math.sqrt((ax - ex) * (ax - ex) + (az - ez) * (az - ez));
		Location l = attacker.getLocation();
		int x = l.getBlockX();
		int y = l.getBlockY();
		int z = l.getBlockZ();
		Location nl = new Location(attacker.getWorld(), x, y, z);
		// Checks run in order (critical, reach, blocking), and only the first match is reported;
		// critical means the attacker's feet block is solid and the attacker is not on the ground.
		if(!nl.getBlock().getType().name().contains("AIR") && !attacker.isOnGround() && nl.getBlock().getType().isSolid()){
			VL_Manager.vl(attacker.getLocation(), (Player) attacker, "Fight §7(§9Critical§7)", true);
			return true;
		}else if(dist > 4.2){
			dist = Math.round(dist * 100.0) / 100.0;
			VL_Manager.vl(attacker.getLocation(), (Player) attacker, "Fight §7(§9Reach " + dist + "§7)", false);
			return true;
		}else if(((Player)attacker).isBlocking()){
			VL_Manager.vl(attacker.getLocation(), (Player) attacker, "Fight §7(§9CombinedImprobable§7)", false);
			return true;
		}
		return false;
	}
}
