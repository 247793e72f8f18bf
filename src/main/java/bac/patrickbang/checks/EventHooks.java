/*
 * Connects server events to the checks and keeps each player's stored values (through playerUtils)
 * in step with them. Respawns and teleports clear a player's values and store the destination as
 * the last position, and quitting or being kicked clears them. Hits on players are recorded in dmg
 * for SurvivalFly, and player attackers go through Fight.check. Moves drive a throttled sweep that
 * checks every online player and then refreshes their stored values. The static lists are shared
 * with SurvivalFly, which moves names from dmg to wdmg and adds and removes names in wass.
 */
package bac.patrickbang.checks;

import bac.patrickbang.checks.managing.Combat.Fight;
import bac.patrickbang.checks.managing.Movement.SurvivalFly;
import bac.patrickbang.checks.managing.VL_Manager;
import bac.patrickbang.utils.TimeHelper;
import bac.patrickbang.utils.playerUtils;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class EventHooks implements Listener {
	/**
	 * Gates the movement sweep; it is reset only after a full sweep.
	 */
	public static TimeHelper loop = new TimeHelper();
	public static ArrayList<String> tps = new ArrayList<String>();
	/**
	 * Names of players hit since their last landing; SurvivalFly moves a name to wdmg on its first
	 * grounded check.
	 */
	public static ArrayList<String> dmg = new ArrayList<String>();
	/**
	 * Second stage of the hit allowance; SurvivalFly removes the name on the next grounded check.
	 */
	public static ArrayList<String> wdmg = new ArrayList<String>();
	/**
	 * Names of players seen on stairs, slabs or at a half-block height, which grants the next
	 * grounded move extra vertical allowance.
	 */
	public static ArrayList<String> wass = new ArrayList<String>();
	
	@EventHandler
	public void onTp(PlayerRespawnEvent e){
		// Clearing first and then storing the destination makes the next SurvivalFly comparison
		// measure from where the player appears.
		playerUtils.removeAll(e.getPlayer());
		playerUtils.update(e.getPlayer(), playerUtils.lx, e.getRespawnLocation().getX(), true);
		playerUtils.update(e.getPlayer(), playerUtils.ly, e.getRespawnLocation().getY(), true);
		playerUtils.update(e.getPlayer(), playerUtils.lz, e.getRespawnLocation().getZ(), true);
	}
	
	@EventHandler
	public void onTp(PlayerTeleportEvent e){
		playerUtils.removeAll(e.getPlayer());
		playerUtils.update(e.getPlayer(), playerUtils.lx, e.getTo().getX(), true);
		playerUtils.update(e.getPlayer(), playerUtils.ly, e.getTo().getY(), true);
		playerUtils.update(e.getPlayer(), playerUtils.lz, e.getTo().getZ(), true);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		// Gives a joining player stored values before the first sweep reads them.
		playerUtils.updateAll(e.getPlayer());
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		playerUtils.removeAll(e.getPlayer());
	}
	
	@EventHandler
	public void onLeave(PlayerKickEvent e){
		playerUtils.removeAll(e.getPlayer());
	}
	
	@EventHandler
	public void onFight(EntityDamageByEntityEvent e){
		// With Combat off, hits are neither recorded for knockback nor checked.
		if(!VL_Manager.Combat){
			return;
		}
		Entity attacker = e.getDamager();
		Entity enemy = e.getEntity();
		if(enemy instanceof Player){
			// Lets SurvivalFly give knockback allowance. The name is kept once, however often he is hit.
			if(!dmg.contains(enemy.getName()))dmg.add(enemy.getName());
		}
		if(attacker instanceof Player){
			// A true result from Fight.check cancels the hit; a hit cancelled elsewhere stays cancelled.
			if(Fight.check(attacker, enemy))e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e){
		Action a = e.getAction();
		if(a == Action.LEFT_CLICK_AIR){
			if(Fight.checkSpeed(e.getPlayer()))e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		// Move events fire often, so the sweep runs only once loop reports 300, and it checks all
		// online players, not just the mover.
		if(!loop.hasReached(300)){
			return;
		}
		for(Player player : Bukkit.getOnlinePlayers()){
			// SurvivalFly applies only in survival and adventure, but NoClip runs in any game
			// mode.
			if(player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE){
				if(VL_Manager.SurvivalFly){
					SurvivalFly.check(player);
				}
			}
			if(VL_Manager.NoClip){
				InsideBlock.check(player);
			}
			playerUtils.updateAll(player);
			// Resetting lfs to 0 makes Fight.checkSpeed count air clicks per sweep window.
			playerUtils.update(player, playerUtils.lfs, 0, true);
		}
		loop.reset();
	}
}
