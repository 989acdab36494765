// Stand-in for the Bukkit server console (no registry here serves the server): loads the plugin
// and drives it with one action a line from standard input; see README.md for the actions.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ServerConsole {
	private static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

	public static void main(String[] args) throws IOException {
		Server server = new Server(out::println);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			try {
				// The limit of -1 keeps trailing empty words, so a line "tab Alice /click " passes
				// "/click " as the rest, and tabComplete's own split then gives the command one
				// empty argument, as when a player has typed a space and nothing more. A
				// RuntimeException from any action is printed, and reading goes on with the next
				// line.
				run(server, line.split(" ", -1));
			} catch (RuntimeException e) {
				out.println("error: " + e);
			}
		}
	}

	private static void run(Server server, String[] words) {
		Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
		String rest = String.join(" ", Arrays.copyOfRange(words, Math.min(2, words.length), words.length));
		switch (words[0]) {
		case "join" -> server.join(words[1]);
		case "op" -> player.setOp(true);
		case "deop" -> player.setOp(false);
		case "chat" -> player.chat(rest);
		case "console" -> server.dispatch(server.console, String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
		case "hold" -> {
			ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()));
			if (words.length > 3) {
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(String.join(" ", Arrays.copyOfRange(words, 3, words.length)));
				item.setItemMeta(meta);
			}
			player.getInventory().setItem(player.getInventory().getHeldItemSlot(), item);
		}
		case "hand" -> {
			ItemStack item = player.getItemInHand();
			ItemMeta meta = item.getItemMeta();
			out.println("hand: " + item.getType() + " x" + item.getAmount() + (meta != null && meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : ""));
		}
		case "tp" -> player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
				Float.parseFloat(words[5]), Float.parseFloat(words[6])));
		case "click" -> print(words[0], server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2]))));
		case "interact" -> print(words[0], server.pluginManager.callEvent(new PlayerInteractEntityEvent(player)));
		case "hit" -> print(words[0], server.pluginManager.callEvent(new EntityDamageByEntityEvent(player)));
		case "break" -> print(words[0], server.pluginManager.callEvent(new BlockBreakEvent(player)));
		case "place" -> print(words[0], server.pluginManager.callEvent(new BlockPlaceEvent(player)));
		case "tab" -> out.println("tab: " + server.tabComplete(player, rest));
		case "wait" -> server.scheduler.advance(Long.parseLong(words[1]));
		default -> out.println("unknown action: " + words[0]);
		}
	}

	private static void print(String what, Event event) {
		out.println(what + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
	}
}
