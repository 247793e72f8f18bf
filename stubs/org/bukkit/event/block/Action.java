// Stand-in of the Bukkit API, written for running the plug-in here; not the real server.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR
}
