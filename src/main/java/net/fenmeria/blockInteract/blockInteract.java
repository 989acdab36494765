/*
 * Cancels block breaking and placing when the held item carries a display name that
 * Config.contains recognises. Both handlers run the same steps: an empty hand or an item without a
 * display name leaves the event alone. A named item is rewritten into a lookup key, which then
 * decides whether the event is cancelled.
 */
package net.fenmeria.blockInteract;

import net.fenmeria.config.Config;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class blockInteract implements Listener {

	@EventHandler(ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		@SuppressWarnings("unused")
		Config clicks = new Config("./plugins/Click", "clicks");
		
		// Air means an empty hand, which has no item meta to read, so the handler returns before
		// any name lookup.
		if (p.getInventory().getItemInHand().getType() == Material.AIR) {
			return;
		}
		
		if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
			String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
			// replaceAll treats "§" as a regex, but it is a plain literal there, so each
			// colour-code sign becomes the word "color". For example, "§aWand" turns into the key
			// "coloraWand".
			String itemName = itemNameNC.replaceAll("§", "color");

			if (Config.contains(itemName)) {
				e.setCancelled(true);
			} else {
				// A named item that is not listed leaves the event uncancelled; events another
				// listener already cancelled don't reach this handler.
				e.setCancelled(false);
			}
		}
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		@SuppressWarnings("unused")
		Config clicks = new Config("./plugins/Click", "clicks");
		
		if (p.getInventory().getItemInHand().getType() == Material.AIR) {
			return;
		}
		
		// Same steps as the break handler. Placing a named item whose key is listed cancels the
		// placement.
		if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
			String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
			String itemName = itemNameNC.replaceAll("§", "color");

			if (Config.contains(itemName)) {
				e.setCancelled(true);
			} else {
				e.setCancelled(false);
			}
		}
	}
	
}
