// Stand-in of the Bukkit server, written for running the plug-in here; not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * The server and its console: loads the plug-in that plugin.yml names, enables it, plays one
 * console line of standard input after another (the README lists them) and disables it at the end.
 */
public class Server {
	public static final Server server = new Server();
	public static final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	public static Map<String, Object> description;
	private static final World world = new World();
	private static final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
	private static final CommandSender console = message -> System.out.println("[console] " + message);
	private static JavaPlugin plugin;
	
	/** Bukkit's PluginManager is a part of the server's own here. */
	public Server getPluginManager(){
		return this;
	}
	
	public void registerEvents(Listener listener, JavaPlugin owner){
		// Only public methods are scanned here and owner is ignored. Bukkit also registers
		// non-public handler methods, files them under the owning plug-in, and skips with an error
		// any handler that lacks exactly one event parameter.
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class))handlers.put(m, listener);
		}
	}
	
	/** An event reaches the handlers whose parameter is exactly its class. */
	public static <E> E fire(E event){
		for(Map.Entry<Method, Listener> h : handlers.entrySet()){
			if(h.getKey().getParameterTypes()[0] != event.getClass())continue;
			try{
				h.getKey().invoke(h.getValue(), event);
			}catch(ReflectiveOperationException e){
				System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + description.get("name"));
				(e.getCause() != null ? e.getCause() : e).printStackTrace();
			}
		}
		return event;
	}
	
	public static void main(String[] args) throws Exception {
		players.clear();
		handlers.clear();
		world.blocks.clear();
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;){
			try{
				run(line.trim().split(" +"));
			}catch(RuntimeException e){
				System.out.println("Can't read \"" + line + "\" (" + e + "); lines are join, move, tp, respawn, set, block, hit, click, cmd, where, wait, quit, kick");
			}
		}
		plugin.onDisable();
	}
	
	private static void run(String[] a) throws InterruptedException {
		switch(a[0]){
		case "":
			break;
		case "join":
			CraftPlayer joined = new CraftPlayer(a[1], new Location(world, 0, 64, 0));
			joined.permissions.addAll(Arrays.asList(a).subList(2, a.length));
			players.put(a[1], joined);
			fire(new PlayerJoinEvent(joined));
			break;
		case "move":
			CraftPlayer p = player(a[1]);
			p.location = at(a);
			p.onGround = a.length < 6 || !a[5].equals("air");
			fire(new PlayerMoveEvent(p));
			break;
		case "tp":
			player(a[1]).teleport(at(a));
			break;
		case "respawn":
			CraftPlayer respawned = player(a[1]);
			respawned.location = fire(new PlayerRespawnEvent(respawned, at(a))).getRespawnLocation();
			break;
		case "set":
			set(player(a[1]), a[2], a[3]);
			break;
		case "block":
			world.blocks.put(Arrays.asList(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), Material.valueOf(a[4]));
			break;
		case "hit":
			CraftPlayer victim = player(a[2]);
			Entity attacker = players.containsKey(a[1]) ? players.get(a[1]) : new Entity(a[1], victim.getLocation());
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(attacker, victim);
			hit.setCancelled(a.length > 3 && a[3].equals("protected"));
			System.out.println(fire(hit).isCancelled() ? "hit cancelled" : "hit allowed");
			break;
		case "click":
			fire(new PlayerInteractEvent(player(a[1]), Action.LEFT_CLICK_AIR));
			break;
		case "cmd":
			CommandSender sender = a[1].equals("console") ? console : player(a[1]);
			if(((Map<?, ?>) description.get("commands")).containsKey(a[2].toLowerCase())){
				if(!plugin.onCommand(sender, new Command(), a[2], Arrays.copyOfRange(a, 3, a.length)))sender.sendMessage("/" + a[2].toLowerCase());
			}else{
				sender.sendMessage("Unknown command");
			}
			break;
		case "where":
			Location l = player(a[1]).getLocation();
			System.out.println(a[1] + " at " + l.getX() + " " + l.getY() + " " + l.getZ());
			break;
		case "wait":
			Thread.sleep(Long.parseLong(a[1]));
			break;
		case "quit":
			fire(new PlayerQuitEvent(player(a[1])));
			players.remove(a[1]);
			break;
		case "kick":
			player(a[1]).kickPlayer("Kicked by console");
			break;
		default:
			throw new IllegalArgumentException("no such action");
		}
	}
	
	private static void set(CraftPlayer p, String key, String value){
		switch(key){
		case "sneaking": p.sneaking = Boolean.parseBoolean(value); break;
		case "sleeping": p.sleeping = Boolean.parseBoolean(value); break;
		case "blocking": p.blocking = Boolean.parseBoolean(value); break;
		case "food": p.food = Integer.parseInt(value); break;
		case "ping": p.getHandle().ping = Integer.parseInt(value); break;
		case "mode": p.mode = GameMode.valueOf(value); break;
		case "display": p.displayName = value; break;
		case "effect": p.effects.add(new PotionEffect(PotionEffectType.valueOf(value))); break;
		case "ride": p.vehicle = value.equals("boat") ? new Boat(p.getLocation()) : value.equals("horse") ? new Horse(p.getLocation()) : null; break;
		default: throw new IllegalArgumentException("no such key");
		}
	}
	
	private static CraftPlayer player(String name){
		CraftPlayer p = players.get(name);
		if(p == null)throw new IllegalArgumentException(name + " is not online");
		return p;
	}
	
	private static Location at(String[] a){
		return new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
	}
}
