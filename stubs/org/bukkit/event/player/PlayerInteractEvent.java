// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
	private final Action action;
	private boolean cancelled;
	
	public PlayerInteractEvent(Player player, Action action){
		super(player);
		this.action = action;
	}
	
	public Action getAction(){ return action; }
	public void setCancelled(boolean cancel){ cancelled = cancel; }
}
