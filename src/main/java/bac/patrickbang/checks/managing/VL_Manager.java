/*
 * Reports a flag to online players holding bac.monitor and, when setBack is true, teleports the
 * flagged player to the given location. The module switches are read by EventHooks.
 */
package bac.patrickbang.checks.managing;

import bac.patrickbang.utils.playerUtils;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class VL_Manager {

	/**
	 * Monitors listed here receive no flag messages.
	 */
	public static ArrayList<String> noChecks = new ArrayList<String>();
	public static boolean Combat = true;
	public static boolean NoClip = true;
	public static boolean SurvivalFly = true;
	public static void vl(Location vloc, Player p, String reason, boolean setBack){
		for(Player online : Bukkit.getOnlinePlayers()){
			if(setBack){
				playerUtils.updateAll(p);
				// Stored yaw and pitch keep the player's look direction on setback.
				vloc.setYaw((float) playerUtils.lastC(p, playerUtils.lyaw));
				vloc.setPitch((float) playerUtils.lastC(p, playerUtils.lpitch));
				p.teleport(vloc);
			}
			if(online.hasPermission("bac.monitor") && !noChecks.contains(online.getName())){
				online.sendMessage("§9BAC§7: " + p.getDisplayName() + "§f flags §3" + reason + "§7 lag:" + playerUtils.getPing(p) + "ms vl: §3");
			}
		}
	}
}
