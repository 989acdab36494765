/*
 * Checks /chat, /raycastlength, /selectplayer and the placeholders filled into typed commands.
 * raycast reloads the plugin's config.yml each time, so it returns what the last command saved.
 */
package net.fenmeria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fenmeria.config.Config;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlayerCommandsTest extends PluginTest {

	private static List<Object> raycast() {
		// Switches the static Config from any earlier file to config.yml.
		new Config("./plugins/Click/Data/DontChange", "config");
		return List.of(Config.get("raycast.x"), Config.get("raycast.y"), Config.get("raycast.z"));
	}

	@Test
	void chatGoesToEveryOnlinePlayer() {
		server.join("Bob");
		assertEquals(List.of("[Alex] <Alex> hi all ", "[Bob] <Alex> hi all "), chat(alex, "/chat hi all"));
	}

	@Test
	void raycastLengthStoresAndReplies() {
		assertEquals(List.of("[Alex] §8» §7Die Maximale Länge wurde gesetzt. (X: 4, Y: 5, Z: 6)"), chat(alex, "/raycastlength 4 5 6"));
		assertEquals(List.of(4, 5, 6), raycast());
	}

	@Test
	void raycastLengthRefusesUsageAndSavesNothingOnError() {
		// Two numbers give the usage reply, and Bob, not op, is refused even with three.
		assertEquals(List.of("[Alex] §8» §7Bitte benutze \"/raycastlength <x> <y> <z>"), chat(alex, "/raycastlength 1 2"));
		Player bob = server.join("Bob");
		assertEquals(List.of("[Bob] §8» §7Dazu hast du keine Rechte!"), chat(bob, "/raycastlength 1 2 3"));
		chat(alex, "/raycastlength 4 5 6");
		// A non-number gives an error reply and leaves the saved 4 5 6 as they were.
		assertEquals(List.of("[Alex] §cA error ocurred whilst trying to use /raycastlength"), chat(alex, "/raycastlength 5 x 7"));
		assertEquals(List.of(4, 5, 6), raycast());
	}

	@Test
	void selectPlayerRepliesUnlessSilenced() {
		assertEquals(List.of("[Alex] §8» §7Der Spieler wurde nun ausgewählt!"), chat(alex, "/selectplayer Alex"));
		assertEquals(List.of(), chat(alex, "/selectplayer Alex -s"));
	}

	@Test
	void placeholdersFollowTheSender() {
		alex.teleport(new Location(10, 64, -3, 90, 0));
		// At (10, 64, -3) with yaw 90 and pitch 0, <pFPosition[x]> gives 10 and <pEPosition[y]>
		// gives 65. The rotation placeholders print the floats 90.0 and 0.0.
		assertEquals(List.of("[Alex] <Alex> at 10 65 90.0 0.0 "), chat(alex, "/chat at <pFPosition[x]> <pEPosition[y]> <pRotation[y]> <pRotation[p]>"));
		alex.teleport(new Location(10, 64, -3, 0, 0));
		// Yaw 0 looks along +Z with the 1000 default: z = -3 + 1000 = 997, x stays 10, and y is 64
		// + 1.62 floored to 65.
		assertEquals(List.of("[Alex] <Alex> 10 65 997 "), chat(alex, "/chat <raycast[x]> <raycast[y]> <raycast[z]>"));
		chat(alex, "/raycastlength 5 5 5");
		// With length 5 the target z is -3 + 5 = 2.
		assertEquals(List.of("[Alex] <Alex> 2 "), chat(alex, "/chat <raycast[z]>"));
		hold(alex, "Wand");
		// /click add stores the placeholder as typed, unreplaced.
		assertTrue(chat(alex, "/click add <pFPosition[x]>").get(0).contains("<pFPosition[x]>"));
	}

	@Test
	void selectedPlayerFillsTheTargetPlaceholders() {
		Player bob = server.join("Bob");
		bob.teleport(new Location(-20, 70, 4, 0, 0));
		chat(alex, "/selectplayer Bob");
		// With Bob selected these read his position: -20, 70 + 1 = 71, and 4.
		assertEquals("[Alex] <Alex> -20 71 4 ", chat(alex, "/chat <tFPosition[x]> <tEPosition[y]> <tFPosition[z]>").get(0));
		// $executor selects the sender, so x is Alex's 0, and -s suppresses the reply.
		chat(alex, "/selectplayer $executor -s");
		assertEquals("[Alex] <Alex> 0 ", chat(alex, "/chat <tFPosition[x]>").get(0));
		// No online player has this name, so the placeholder stays as text.
		chat(alex, "/selectplayer Nobody");
		assertEquals("[Alex] <Alex> <tFPosition[x]> ", chat(alex, "/chat <tFPosition[x]>").get(0));
		// $random picks one of the two online players, so x is 0 or -20.
		chat(alex, "/selectplayer $random");
		assertTrue(List.of("[Alex] <Alex> 0 ", "[Alex] <Alex> -20 ").contains(chat(alex, "/chat <tFPosition[x]>").get(0)));
	}
}
