/*
 * Checks what enabling the plugin writes to disk and that each of its commands answers. The
 * defaults are matched as YAML text in Data/DontChange/config.yml. A second server start must keep
 * values saved before it.
 */
package net.fenmeria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Server;

class LoadTest extends PluginTest {

	@Test
	void enableWritesDefaultsAndEveryCommandAnswers() throws Exception {
		String config = read("Data/DontChange/config.yml");
		assertTrue(config.contains("raycast:\n  x: 1000\n  y: 1000\n  z: 1000\n"), config);
		assertTrue(config.contains("selectedplayer: $executor") && config.contains("defaultInit: true") && config.contains("lp: 1"), config);
		// Both files exist right after enable, even before any command.
		assertTrue(Files.exists(Path.of("plugins/Click/clicks.yml")) && Files.exists(Path.of("plugins/Click/Data/DontChange/blacklisted.yml")));

		assertEquals(List.of("[Alex] §8» §7Bitte gebe \"/click help\" für Hilfe ein."), chat(alex, "/click"));
		assertEquals(List.of("[Alex] <Alex> hi "), chat(alex, "/chat hi"));
		assertEquals(List.of("[Alex] §8» §7Bitte benutze \"/raycastlength <x> <y> <z>"), chat(alex, "/raycastlength"));
		assertEquals(List.of("[Alex] §8» §7Bitte benutze \"/selectplayer [Spieler]\""), chat(alex, "/selectplayer"));
		// A command the plugin does not register gets the server's own reply.
		assertEquals(List.of("[Alex] Unknown command. Type \"/help\" for help."), chat(alex, "/nothing"));
	}

	@Test
	void raycastLengthFromTheConsoleSurvivesASecondEnable() throws Exception {
		server.dispatch(server.console, "raycastlength 5 6 7");
		assertEquals("[Console] §8» §7Die Maximale Länge wurde gesetzt. (X: 5, Y: 6, Z: 7)", log.get(0));
		// A new Server enables the plugin again over the same folder; the console's values must
		// not fall back to the 1000 defaults.
		new Server(log::add);
		assertTrue(read("Data/DontChange/config.yml").contains("raycast:\n  x: 5\n  y: 6\n  z: 7\n"));
	}
}
