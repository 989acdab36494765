// Stand-in for the Bukkit server's own part (no registry here serves it): loads the plugin named
// in plugin.yml, keeps the online players, runs commands and hands messages to an output.
package standin;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static Server current;
	public final PluginManager pluginManager = new PluginManager();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	public final JavaPlugin plugin;
	private final Consumer<String> output;

	/** The console sender, for commands typed at the server console; it has every permission. */
	public final CommandSender console = new CommandSender() {
		public String getName() {
			return "Console";
		}

		public void sendMessage(String message) {
			send(getName(), message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** Reads plugin.yml from the classpath, creates its main class, gives it its commands and enables it. */
	public Server(Consumer<String> output) {
		this.output = output;
		current = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new PluginCommand());
		}
		try {
			plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot load the plugin's main class", e);
		}
		plugin.onEnable();
	}

	public Player join(String name) {
		Player player = new Player(name);
		players.put(name, player);
		return player;
	}

	/** Every message a player or the console is sent, as "[Name] message". */
	public void send(String name, String message) {
		output.accept("[" + name + "] " + message);
	}

	/** Runs a command line (without the slash) as that sender. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The completions for a typed line such as "/click re". */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ", -1);
		PluginCommand command = commands.get(words[0].toLowerCase());
		return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
