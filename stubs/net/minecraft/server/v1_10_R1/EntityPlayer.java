// Stand-in of the server's internal player (v1_10_R1), written for running the plug-in here.
package net.minecraft.server.v1_10_R1;

public class EntityPlayer {
	/** The player's ping in milliseconds. */
	public int ping;
}
