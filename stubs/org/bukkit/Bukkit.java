// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {
	/** A snapshot: players may leave while it is walked. */
	public static Collection<? extends Player> getOnlinePlayers(){
		return new ArrayList<Player>(Server.players.values());
	}
}
