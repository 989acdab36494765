package net.fenmeria;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;

import standin.Server;

/** Loads the plugin on the stand-in server in an empty folder, with the op Alex online. */
abstract class PluginTest {
	protected final List<String> log = new ArrayList<>();
	protected Server server;
	protected Player alex;

	@BeforeEach
	void enable() throws IOException {
		if (Files.exists(Path.of("plugins"))) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
		server = new Server(log::add);
		alex = server.join("Alex");
		alex.setOp(true);
	}

	/** What the player chats, and the messages that were sent while it ran. */
	protected List<String> chat(Player player, String text) {
		log.clear();
		player.chat(text);
		return new ArrayList<>(log);
	}

	protected void hold(Player player, String displayName) {
		ItemStack item = new ItemStack(Material.STICK);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		item.setItemMeta(meta);
		player.getInventory().setItem(0, item);
	}

	protected static String read(String file) throws IOException {
		return Files.readString(Path.of("plugins/Click", file));
	}
}
