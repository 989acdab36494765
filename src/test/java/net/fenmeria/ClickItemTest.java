/*
 * Fires interact, entity and block events at a wand built through /click. The checks cover whether
 * the plugin runs its commands and whether it cancels the event. fire clears the log before each
 * event and returns its cancel state, so log holds only that event's output. The action value
 * picks the trigger, 1 right click, 2 left, 3 both and 0 none. Cooldowns are counted in scheduler
 * ticks moved by server.scheduler.advance.
 */
package net.fenmeria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fenmeria.config.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class ClickItemTest extends PluginTest {

	/** Wand with action and cooldown, its one command "chat hi ". */
	private void wand(int action, int cooldown) {
		hold(alex, "Wand");
		chat(alex, "/click add chat hi");
		chat(alex, "/click action " + action);
		chat(alex, "/click cooldown " + cooldown);
		// Drops the setup replies so only event output is checked.
		log.clear();
	}

	private boolean fire(Event event) {
		log.clear();
		return server.pluginManager.callEvent(event).isCancelled();
	}

	private boolean click(Action action) {
		return fire(new PlayerInteractEvent(alex, action));
	}

	@Test
	void clickRunsCommandsWhenActionAllowsIt() {
		wand(1, 1);
		assertFalse(click(Action.LEFT_CLICK_AIR));
		assertTrue(click(Action.RIGHT_CLICK_BLOCK));
		assertEquals(List.of("[Alex] <Alex> hi "), log);
		chat(alex, "/click action 2");
		// One tick lets the 1-tick cooldown from the last run pass before the next click.
		server.scheduler.advance(1);
		assertFalse(click(Action.RIGHT_CLICK_AIR));
		assertTrue(click(Action.LEFT_CLICK_BLOCK));
		chat(alex, "/click action 0");
		server.scheduler.advance(1);
		// With action 0 neither button runs anything or cancels the event.
		assertFalse(click(Action.RIGHT_CLICK_AIR) || click(Action.LEFT_CLICK_AIR));
		assertEquals(List.of(), log);
	}

	@Test
	void prefixesRunAsOpWithoutPlaceholdersOrNotAtAll() {
		wand(3, 1);
		// <op> runs raycastlength for Bob, who lacks the right alone. <command> runs as Bob
		// without filling placeholders, and <chat> only answers that it is off.
		chat(alex, "/click set 1 <op>raycastlength 3 3 3");
		chat(alex, "/click add <command>chat <pFPosition[x]>");
		chat(alex, "/click add <chat>hi");
		Player bob = server.join("Bob");
		hold(bob, "Wand");
		log.clear();
		assertTrue(server.pluginManager.callEvent(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_AIR)).isCancelled());
		assertEquals(List.of("[Bob] §8» §7Die Maximale Länge wurde gesetzt. (X: 3, Y: 3, Z: 3)", "[Alex] <Bob> <pFPosition[x]> ",
				"[Bob] <Bob> <pFPosition[x]> ", "[Bob] §cDie <chat> funktion ist temporär deaktiviert."), log);
		// Op is granted only for that command.
		assertFalse(bob.isOp());
		// Reload the plugin's config to see the z value the <op> command saved.
		new Config("./plugins/Click/Data/DontChange", "config");
		assertEquals(3, Config.get("raycast.z"));
	}

	@Test
	void cooldownBlocksSecondClickUntilItPasses() {
		wand(1, 10);
		click(Action.RIGHT_CLICK_AIR);
		// A click within the 10 ticks is neither run nor cancelled, and here sends nothing.
		assertFalse(click(Action.RIGHT_CLICK_AIR));
		assertEquals(List.of(), log);
		// The cooldown of 20 counts from the next run. After 10 ticks one click runs, and the
		// click right after gets the cooldown reply.
		chat(alex, "/click cooldown 20");
		server.scheduler.advance(10);
		click(Action.RIGHT_CLICK_AIR);
		click(Action.RIGHT_CLICK_AIR);
		assertEquals(List.of("[Alex] §cDieses Item ist noch auf Cooldown."), log);
		// At 19 ticks the item still replies once with the cooldown; one more tick and it runs
		// again.
		server.scheduler.advance(19);
		click(Action.RIGHT_CLICK_AIR);
		assertEquals(1, log.size());
		server.scheduler.advance(1);
		assertTrue(click(Action.RIGHT_CLICK_AIR));
		assertEquals(List.of("[Alex] <Alex> hi "), log);
	}

	@Test
	void interactingWithAnEntityRunsForActionOneOrThree() {
		server.join("Bob");
		wand(2, 1);
		// Right-clicking an entity runs for action 1 or 3, so action 2 leaves the event alone.
		assertFalse(fire(new PlayerInteractEntityEvent(alex)));
		chat(alex, "/click action 3");
		assertTrue(fire(new PlayerInteractEntityEvent(alex)));
		// /chat reaches every online player, so Bob gets the line too.
		assertEquals(List.of("[Alex] <Alex> hi ", "[Bob] <Alex> hi "), log);
	}

	@Test
	void hittingAnEntityRunsForActionTwoOrThree() {
		server.join("Bob");
		wand(1, 1);
		// Hitting an entity runs for action 2 or 3, so action 1 leaves it alone.
		assertFalse(fire(new EntityDamageByEntityEvent(alex)));
		chat(alex, "/click action 2");
		assertTrue(fire(new EntityDamageByEntityEvent(alex)));
		assertEquals(List.of("[Alex] <Alex> hi ", "[Bob] <Alex> hi "), log);
	}

	@Test
	void clickItemsCannotBreakOrPlaceBlocks() {
		wand(0, 1);
		// Break and place are cancelled while a click item is held, even with action 0; an item
		// with another name is left alone.
		assertTrue(fire(new BlockBreakEvent(alex)) && fire(new BlockPlaceEvent(alex)));
		hold(alex, "Other");
		assertFalse(fire(new BlockBreakEvent(alex)) || fire(new BlockPlaceEvent(alex)));
		BlockBreakEvent protectedBreak = new BlockBreakEvent(alex);
		BlockPlaceEvent protectedPlace = new BlockPlaceEvent(alex);
		protectedBreak.setCancelled(true);
		protectedPlace.setCancelled(true);
		// Events already cancelled before the plugin stay cancelled.
		assertTrue(fire(protectedBreak) && fire(protectedPlace));
	}
}
