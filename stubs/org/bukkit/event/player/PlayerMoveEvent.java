// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player){
		super(player);
	}
}
