// Stand-in for the Minecraft server: runs the plugin in plugin.yml on typed player actions.
package org.bukkit;

import dev.dejvokep.boostedyaml.YamlDocument;
import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final YamlDocument description = YamlDocument.create(Server.class.getResourceAsStream("/plugin.yml"));
	final List<Listener> listeners = new ArrayList<>();
	final Map<String, Player> players = new HashMap<>();
	final JavaPlugin plugin;

	public Server(File plugins) throws Exception {
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(plugins, description.getString("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.run(in.nextLine());
		}
		server.plugin.onDisable();
	}

	/**
	 * Returns the server itself, unlike Bukkit, whose plugin manager is a separate object.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, while Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ");
		Player player = players.computeIfAbsent(words[0], Player::new);
		String action = words[1];
		if (action.startsWith("/")) {
			String name = action.substring(1);
			if (!plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(words, 2, words.length))) {
				player.sendMessage(description.getString("commands." + name + ".usage"));
			}
		} else if (action.equals("food")) {
			player.setFoodLevel(Integer.parseInt(words[2]));
		} else if (action.equals("perm")) {
			player.permissions.add(words[2]);
		} else {
			PlayerEvent event = action.equals("join") ? new PlayerJoinEvent() : action.equals("break") ? new BlockBreakEvent()
					: action.equals("move") ? new PlayerMoveEvent() : new AsyncPlayerChatEvent();
			event.player = player;
			for (Listener listener : listeners) {
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
						method.invoke(listener, event);
					}
				}
			}
		}
	}
}
