// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** What the player events share. */
public class PlayerEvent {
	private final Player player;
	
	public PlayerEvent(Player player){
		this.player = player;
	}
	
	public Player getPlayer(){
		return player;
	}
}
