/*
 * Drives /click as the op player Alex. Each check covers both the replies sent during a chat call
 * and the entry left in clicks.yml. Entries sit under the held item's display name and carry a
 * commands list plus action and cooldown values. The tests expect "§bWand" to be stored as
 * colorbWand. commands reloads the file before each read, so later Config.get calls in a test read
 * clicks.yml too.
 */
package net.fenmeria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fenmeria.config.Config;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ClickCommandTest extends PluginTest {
	/**
	 * "Help" gets this reply while "help" opens the pages, so subcommands are matched
	 * case-sensitively.
	 */
	private static final String HINT = "[Alex] §8» §7Bitte gebe \"/click help\" für Hilfe ein.";

	private List<String> click(String args) {
		return chat(alex, "/click " + args);
	}

	/** Wand with the commands "chat a ", "chat b ", "chat c ". */
	private void wand() {
		hold(alex, "Wand");
		click("add chat a");
		click("add chat b");
		click("add chat c");
	}

	private static List<String> commands(String item) {
		// Reloads clicks.yml from disk and makes it the file every static Config call uses until
		// another Config is built.
		new Config("./plugins/Click", "clicks");
		return Config.getList(item + ".commands");
	}

	@Test
	void noArgumentUnknownSubcommandConsoleAndMissingPermission() {
		assertEquals(List.of(HINT), chat(alex, "/click"));
		assertEquals(List.of(HINT), click("Help"));
		// dispatch does not clear the log as chat does, so the console's reply is read from its
		// end.
		server.dispatch(server.console, "click help");
		assertEquals("[Console] §8» §7Du musst ein Spieler sein.", log.get(log.size() - 1));
		// Bob is not op: without permissions he is refused, and granting click and click.list
		// still does not let him list.
		Player bob = server.join("Bob");
		assertEquals(List.of("[Bob] §8» §7Dazu hast du keine Rechte."), chat(bob, "/click help"));
		bob.addPermission("click");
		bob.addPermission("click.list");
		assertEquals(List.of("[Bob] §8» §7Dazu hast du keine Rechte."), chat(bob, "/click list"));
	}

	@Test
	void helpPages() {
		// Without a page number the first line has no leading newline, with one it starts with
		// "\n"; only pages 1 to 3 exist.
		assertEquals("[Alex] §8» §7Hilfe §8| §7Seite 1/3", click("help").get(0));
		assertEquals("[Alex] \n§8» §7Hilfe §8| §7Seite 1/3", click("help 1").get(0));
		assertEquals("[Alex] \n§8» §7Hilfe §8| §7Seite 2/3", click("help 2").get(0));
		assertEquals("[Alex] \n§8» §7Hilfe §8| §7Seite 3/3", click("help 3").get(0));
		assertEquals(List.of("[Alex] §8» §7Diese Seite gibt es nicht."), click("help 4"));
	}

	@Test
	void addStoresTranslatedCommandUnderNewEntry() throws Exception {
		hold(alex, "§bWand");
		// "&a" in the command becomes "§a", and the stored command gains a trailing space.
		assertEquals(List.of("[Alex] §8» §7Der Befehl \"chat §ahi §7\" wurde zu dem Item hinzugefügt."), click("add chat &ahi"));
		assertEquals(List.of("chat §ahi "), commands("colorbWand"));
		// A new entry starts with action 0.
		assertEquals(0, Config.get("colorbWand.action"));
	}

	@Test
	void addRefusesEmptyHandUnnamedItemAndNoCommand() {
		assertEquals(List.of("[Alex] §8» §7Stelle sicher das du ein Item in der Hand hast."), click("add chat hi"));
		// A stick without a display name counts as unnamed.
		alex.getInventory().setItem(0, new ItemStack(Material.STICK));
		assertEquals(List.of("[Alex] §8» §7Stelle sicher das dein Item einen Namen hat."), click("add chat hi"));
		hold(alex, "Wand");
		assertEquals(List.of("[Alex] §8» §7Bitte gebe einen Befehl ein."), click("add"));
		// The refused adds write no entry, so the list reads back empty.
		assertEquals(List.of(), commands("Wand"));
	}

	@Test
	void listNumbersFromOne() {
		wand();
		// Lines are numbered from 1 and show each command as stored, trailing space included.
		assertEquals(List.of("[Alex] §8» §7Das Item hat diese Befehle:\n §8- §71§7: chat a \n §8- §72§7: chat b \n §8- §73§7: chat c "), click("list"));
	}

	@Test
	void setReplacesLineAndRejectsBadLines() {
		wand();
		click("set 2 chat x");
		assertEquals(List.of("chat a ", "chat x ", "chat c "), commands("Wand"));
		// Lines outside 1..3 get the missing-line reply; a non-number gets a different one.
		assertEquals(List.of("[Alex] §8» §7Diese Zeile gibt es nicht."), click("set 0 chat y"));
		assertEquals(List.of("[Alex] §8» §7Diese Zeile gibt es nicht."), click("set 4 chat y"));
		assertEquals(List.of("[Alex] §8» §7Bitte gebe eine richtige Zahl ein."), click("set one chat y"));
	}

	@Test
	void insertPutsCommandBelowLine() {
		wand();
		// insert n puts the command after line n. Insert 1 gives a x b c, and insert 4 on that
		// four-line list appends y at the end.
		click("insert 1 chat x");
		click("insert 4 chat y");
		assertEquals(List.of("chat a ", "chat x ", "chat b ", "chat c ", "chat y "), commands("Wand"));
		// Unlike set, a non-number here gets the missing-line reply.
		assertEquals(List.of("[Alex] §8» §7Diese Zeile gibt es nicht."), click("insert one chat z"));
	}

	@Test
	void removeLineAndOnlyCommandRemovesEntry() throws Exception {
		wand();
		click("remove 2");
		assertEquals(List.of("chat a ", "chat c "), commands("Wand"));
		click("remove 1");
		assertEquals(List.of("[Alex] §8» §7Der Befehl \"chat c §7\" wurde gelöscht."), click("remove 1"));
		assertFalse(read("clicks.yml").contains("Wand"));
		assertEquals(List.of("[Alex] §8» §7Dieses Item hat keine Befehle."), click("remove 1"));
	}

	@Test
	void clearAndDeleteRemoveEntry() throws Exception {
		// Each round rebuilds the wand, because the previous alias removed its entry.
		for (String alias : List.of("clear", "delete")) {
			wand();
			click("action 1");
			assertEquals(List.of("[Alex] §8» §7Alle Befehle von diesem Item wurden gelöscht."), click(alias));
			assertFalse(read("clicks.yml").contains("Wand"));
		}
	}

	@Test
	void actionStoresEachValueWithItsReply() {
		wand();
		// Replies in action order, so action n expects replies.get(n).
		List<String> replies = List.of("deaktiviert.", "rechtsklickbar.", "linksklickbar.", "rechtsklick und linksklickbar.");
		for (int action = 0; action < 4; action++) {
			assertEquals(List.of("[Alex] §8» §7Das Item ist nun " + replies.get(action)), click("action " + action));
			// Reload so Config.get sees the action just saved.
			commands("Wand");
			assertEquals(action, Config.get("Wand.action"));
		}
		// A non-number gets the same reply as action 0.
		assertEquals(List.of("[Alex] §8» §7Das Item ist nun deaktiviert."), click("action x"));
	}

	@Test
	void cooldownIsStoredUnderTheItem() {
		wand();
		// Setting a cooldown sends no reply.
		assertEquals(List.of(), click("cooldown 40"));
		commands("Wand");
		assertEquals(40, Config.get("Wand.cooldown"));
	}

	@Test
	void renameKeepsStackAndCarriesEntry() {
		wand();
		click("action 1");
		click("cooldown 40");
		assertEquals(List.of("[Alex] §8» §7Bitte benutze: \"/click rename <Name>\""), click("rename"));
		// Amount and durability are changed first, to show rename keeps them on the same stack.
		alex.getItemInHand().setAmount(3);
		alex.getItemInHand().setDurability((short) 7);
		assertEquals(List.of("[Alex] §8» §7Das Item wurde umbenannt."), click("rename Stick Two"));
		ItemStack held = alex.getItemInHand();
		// The new name gets a trailing space. The entry moves to that key with its commands,
		// action and cooldown, and no Wand key is left.
		assertEquals("Stick Two ", held.getItemMeta().getDisplayName());
		assertTrue(held.getType() == Material.STICK && held.getAmount() == 3 && held.getDurability() == 7);
		assertEquals(List.of("chat a ", "chat b ", "chat c "), commands("Stick Two "));
		assertTrue(Config.get("Stick Two .action").equals(1) && Config.get("Stick Two .cooldown").equals(40) && !Config.contains("Wand"));
	}

	@Test
	void renameWithColourCodeKeepsCommandsReachable() {
		wand();
		click("action 1");
		// A colour code in the new name still lets list and a right click find the commands. With
		// action 1, that click runs each command in order.
		click("rename &aMagic Wand");
		assertEquals("§aMagic Wand ", alex.getItemInHand().getItemMeta().getDisplayName());
		assertTrue(click("list").get(0).endsWith("§73§7: chat c "));
		log.clear();
		server.pluginManager.callEvent(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_AIR));
		assertEquals(List.of("[Alex] <Alex> a ", "[Alex] <Alex> b ", "[Alex] <Alex> c "), log);
	}

	@Test
	void tabCompletesSubcommandsAndArguments() {
		// Completions are filtered by the typed prefix; action offers 0 to 3, help its three
		// pages.
		assertEquals(List.of("remove", "rename"), server.tabComplete(alex, "/click re"));
		assertEquals(List.of("0", "1", "2", "3"), server.tabComplete(alex, "/click action "));
		assertEquals(List.of("1", "2", "3"), server.tabComplete(alex, "/click help "));
	}
}
