/*
 * Runs whole server sessions through Server.main and judges the plug-in only by the printed output
 * and the config.yml it leaves behind. Each test lists console lines, and server() feeds them in
 * as standard input and returns what was printed. Runs share only the temporary plugins folder, so
 * a test may rewrite config.yml between two runs to change how the second one behaves.
 */
package bac.patrickbang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test starts the stand-in server as a user would, with the console lines given, so the
 * plug-in is loaded from plugin.yml and enabled with a temporary plugins folder.
 */
public class BacTest {
	/**
	 * JUnit makes this folder afresh for each test, so each test starts without a config.yml.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	
	/**
	 * plugins.dir must be set before Server.main, because JavaPlugin reads it when the plug-in
	 * object is built.
	 */
	private String server(String... lines) throws Exception {
		System.setProperty("plugins.dir", plugins.getRoot().getPath());
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// Server.main reads until this stream ends, so the session stops right after the last
		// given line.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		try{
			Server.main(new String[0]);
		}finally{
			System.setOut(console);
		}
		String out = printed.toString("UTF-8");
		// Server prints these phrases for a console line it cannot run and for an exception thrown
		// by a handler, so either one fails the test.
		assertFalse(out, out.contains("Could not pass") || out.contains("Can't read"));
		return out;
	}
	
	private Path config(){
		// BAC must match the name in plugin.yml, because JavaPlugin puts the data folder at
		// plugins.dir/name.
		return plugins.getRoot().toPath().resolve("BAC/config.yml");
	}
	
	private String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}
	
	/**
	 * flag("Far", "Fight") gives "[Mod] §9BAC§7: Far§f flags §3Fight", the line that Mod receives.
	 */
	private static String flag(String player, String check){
		return "[Mod] §9BAC§7: " + player + "§f flags §3" + check;
	}
	
	/**
	 * The first run writes all three toggles as true. Once only Moving: false is left in the file,
	 * a 10-block move must stand unflagged and that key must stay false.
	 */
	@Test
	public void enableWritesTheTogglesAndKeepsThoseInTheFile() throws Exception {
		server();
		String written = read(config());
		assertTrue(written, written.contains("Combat: true") && written.contains("NoClip: true") && written.contains("Moving: true"));
		Files.write(config(), "Moving: false\n".getBytes(StandardCharsets.UTF_8));
		String out = server("join Mod bac.monitor", "join Strider", "wait 310", "move Strider 10 64 0", "where Strider");
		assertFalse(out, out.contains("flags"));
		assertTrue(out.contains("Strider at 10.0 64.0 0.0"));
		assertTrue(read(config()).contains("Moving: false"));
	}
	
	@Test
	public void bacCommandAnswersByPermissionAndTogglesNotifications() throws Exception {
		// Splitting at the text that bac enable prints puts the hit made while notifications were
		// disabled in silent[0] and the later hit in silent[1].
		String out = server("cmd console bac", "join Guest", "cmd Guest bac help", "join Staff bac.monitor bac.commands",
				"join Hitter", "join Target", "tp Target 5 64 0", "cmd Staff bac help",
				"cmd Staff bac disable", "hit Hitter Target", "cmd Staff bac enable", "hit Hitter Target");
		assertTrue(out.contains("[console] You must be a player to execute commands!"));
		assertTrue(out.contains("[Guest] §8[§7INFO§8] §9BAC: §71.0§3pre"));
		assertFalse(out.contains("[Guest] §7/bac"));
		assertTrue(out.contains("[Staff] §7/bac disable §f(turns off player notifications for you)"));
		String[] silent = out.split("Silent-Mode OFF!");
		assertFalse(silent[0].contains("[Staff] §9BAC"));
		assertTrue(silent[1].contains("[Staff] §9BAC§7: Hitter§f flags"));
	}
	
	@Test
	public void fightCancelsReachCriticalAndBlockingUnlessBypassedOrOff() throws Exception {
		// Attackers stand at 0 64 0, so Victim at 5 64 0 is 5 blocks away. The protected hit
		// arrives already cancelled, and Jumper hits from mid-air above a STEP.
		String out = server("join Mod bac.monitor", "join Far", "join Near", "join Jumper", "join Blocker",
				"join Bypass bac.fight.bypass", "join Victim", "tp Victim 5 64 0", "hit Far Victim", "set Bypass blocking true",
				"hit Bypass Victim", "tp Victim 3 64 0", "hit Near Victim", "hit Near Victim protected", "block 0 64 0 STEP",
				"move Jumper 0 64.5 0 air", "hit Jumper Victim", "set Blocker blocking true", "hit Blocker Victim");
		assertEquals(Arrays.asList("hit cancelled", "hit allowed", "hit allowed", "hit cancelled", "hit cancelled", "hit cancelled"), hits(out));
		assertTrue(out.contains(flag("Far", "Fight §7(§9Reach 5.0§7)")));
		assertTrue(out.contains(flag("Jumper", "Fight §7(§9Critical§7)")));
		assertTrue(out.contains(flag("Blocker", "Fight §7(§9CombinedImprobable§7)")));
		assertFalse(out.contains("Near§f flags") || out.contains("Bypass§f flags"));
		// With Combat: false in the file, the same hit goes through unflagged.
		Files.write(config(), "Combat: false\n".getBytes(StandardCharsets.UTF_8));
		out = server("join Mod bac.monitor", "join Far", "join Victim", "tp Victim 5 64 0", "hit Far Victim");
		assertEquals(Arrays.asList("hit allowed"), hits(out));
		assertFalse(out.contains("flags"));
	}
	
	private static List<String> hits(String out){
		List<String> hits = new ArrayList<String>();
		for(String line : out.split("\\R"))if(line.startsWith("hit "))hits.add(line);
		return hits;
	}
	
	@Test
	public void twelfthClickInTheAirAfterASweepIsFlagged() throws Exception {
		// The Speed flag must come only after the line "12.0" printed to Clicker.
		List<String> lines = new ArrayList<String>(Arrays.asList("join Mod bac.monitor", "join Clicker", "wait 310", "move Mod 0 64 0"));
		for(int i = 0; i < 12; i++)lines.add("click Clicker");
		String out = server(lines.toArray(new String[0]));
		int twelfth = out.indexOf("[Clicker] 12.0");
		assertTrue(out, twelfth > 0);
		assertFalse(out.substring(0, twelfth).contains("Speed"));
		assertTrue(out.substring(twelfth).contains(flag("Clicker", "Fight §7(§9Speed§7)")));
	}
	
	@Test
	public void survivalFlyFlagsSetsBackAndKicksFastMoves() throws Exception {
		// Zombie is not online, so Server makes it a plain Entity. Walker's 1-block step, Builder
		// in creative and Knocked must stay unflagged, while Runner's 3-block step is set back and
		// Flyer's 10-block step gets a kick.
		String out = server("join Mod bac.monitor", "join Runner", "join Flyer", "join Walker", "join Builder",
				"join Knocked", "set Builder mode CREATIVE", "hit Zombie Knocked", "move Runner 3 64 0", "move Flyer 10 64 0",
				"move Walker 1 64 0", "move Builder 10 64 0", "move Knocked 4 64 0", "wait 310", "move Mod 0 64 0", "where Runner");
		assertTrue(out.contains(flag("Runner", "Survival Fly")));
		assertTrue(out.contains("Runner at 0.0 64.0 0.0"));
		assertFalse(out.contains("Runner was kicked"));
		assertTrue(out.contains("Flyer was kicked: kicked for flying (or related)"));
		for(String name : new String[]{"Walker", "Builder", "Knocked"})assertFalse(name, out.contains(name + "§f flags"));
	}
	
	@Test
	public void noClipRaisesAPlayerInsideASolidBlock() throws Exception {
		// Material counts both STONE and CHEST as solid, yet only Stuck is flagged and lifted, to
		// y 65.06, while Chested stays where it is.
		String out = server("join Mod bac.monitor", "join Stuck", "join Chested", "block 5 64 0 STONE", "block 9 64 0 CHEST",
				"tp Stuck 5 64 0", "tp Chested 9 64 0", "wait 310", "move Mod 0 64 0", "where Stuck", "where Chested");
		assertTrue(out.contains(flag("Stuck", "Moving §7(§9Passable§7) STONE")));
		assertTrue(out.contains("Stuck at 5.0 65.06 0.0"));
		assertTrue(out.contains("Chested at 9.0 64.0 0.0"));
	}
	
	@Test
	public void teleportsRespawnsAndNicknamesDoNotCountAsMoves() throws Exception {
		// None of a changed display name, a teleport or a respawn may count as a suspicious move.
		String out = server("join Mod bac.monitor", "join Nicked", "set Nicked display Other", "join Porter", "join Reborn",
				"wait 310", "move Nicked 1 64 0", "tp Porter 100 64 0", "respawn Reborn 50 64 0", "wait 310", "move Nicked 2 64 0");
		assertFalse(out, out.contains("flags"));
	}
	
	@Test
	public void flagsShowThePingAndReachOnlyMonitors() throws Exception {
		// Plain lacks bac.monitor, so Plain must see no flag line.
		String out = server("join Mod bac.monitor", "join Plain", "join Laggy", "join Mark", "set Laggy ping 87",
				"tp Mark 5 64 0", "hit Laggy Mark");
		assertTrue(out.contains(flag("Laggy", "Fight §7(§9Reach 5.0§7)§7 lag:87ms")));
		assertFalse(out.contains("[Plain] §9BAC"));
	}
}
