/*
 * Runs configured command lists when a player uses an item whose display name has an entry in the
 * clicks config, either by right-clicking an entity, by hitting an entity, or by clicking air or a
 * block. Each handler reads the held item's name and looks up its action code, then stops unless
 * the code matches the kind of click. It then marks the player in the shared Main.canClick
 * collection, runs each command according to its prefix, and schedules a task that removes the
 * mark. While the player is marked, further triggers for that player are ignored.
 */
package net.fenmeria.rightclick;

import java.util.ArrayList;
import java.util.List;

import net.fenmeria.config.Config;
import net.fenmeria.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Declares no fields; the only state shared between the handlers and across events is
 * Main.canClick.
 */
public class click implements Listener{

	

	@EventHandler
	public void onEntityClick(PlayerInteractEntityEvent e) {
		
		Config config = new Config("./plugins/Click", "clicks");
		
		int action = 1;
		List<String> commands = new ArrayList<>();
		
		Player p = e.getPlayer();
	
		if(p.getInventory().getItemInHand() == null) return;
		if(p.getItemInHand() == null) return;
		if(p.getInventory().getItemInHand().getItemMeta() == null) return;
		if(p.getInventory().getItemInHand().getItemMeta().getDisplayName() == null) return;
		String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
		// Config keys use the display name with every section sign replaced by the text color, so
		// an item named §cWand is looked up under colorcWand.
		String itemName = itemNameNC.replaceAll("§", "color");
		
		if(!Config.contains(itemName)) return;
		if(!Config.contains(itemName + ".action")) return;
		
		// The cast unboxes an Integer, so a stored value of any other type throws here. Code 1
		// means right click, 2 means left click or hit, and 3 means both.
		action = (int) config.get(itemName + ".action");
		
		if(action != 1 && action != 3) return;
		
		// The interaction is cancelled before the throttle check, so it stays cancelled even while
		// the player is still marked.
		e.setCancelled(true);
		
		// The mark is set before any command runs and is cleared only by the task scheduled at the
		// end, so another event in the meantime returns here.
		if(Main.canClick.contains(e.getPlayer())) return;
		Main.canClick.add(e.getPlayer());
		
		commands = config.getList(itemName + ".commands");
		
		p.getTargetBlock(null, 1000);
		
		for(String cmd : commands) {
			
			// An <op> prefix becomes a slash, so <op>give x is sent as the chat line /give x.
			if(cmd.startsWith("<op>")) {
				
				if(p.isOp()) {
					
					String repCmd = cmd.replaceFirst("<op>", "/");
					
					p.chat(repCmd);
				} else {
					
					// A player without op gets it for this one command only, and the finally block
					// takes it away again even if chat throws.
					p.setOp(true);
					
					try {
						String repCmd = cmd.replaceFirst("<op>", "/");
						
						p.chat(repCmd);
					} finally {
						p.setOp(false);
					}
				
				}
				
			} else if(cmd.startsWith("<command>")) {
				
				// The prefix is removed and no slash is added, because performCommand takes the
				// command text without one; for example, <command>spawn runs spawn.
				if(p.isOp()) {
					
					String repCmd = cmd.replaceFirst("<command>", "");
					
					p.performCommand(repCmd);
					
				} else {
					
					p.setOp(true);
					
					try {
						String repCmd = cmd.replaceFirst("<command>", "");
						
						p.performCommand(repCmd);
					} finally {
						p.setOp(false);
					}
				
				}
				
			} else if(cmd.startsWith("<chat>")) {
				
				// Entries with a <chat> prefix are not executed; the player only receives a fixed
				// message.
				p.sendMessage("§cDie <chat> funktion ist temporär deaktiviert.");
				
			} else {
				
				// Entries without a prefix are sent as a slash command and run with the player's
				// own permissions.
				String repCmd = "/" + cmd;
				
				p.chat(repCmd);
				
			}
		}
		
		// After 2 ticks an async task clears the mark, so this handler acts at most once per
		// player in each 2-tick window.
		Bukkit.getScheduler().scheduleAsyncDelayedTask(Main.getPlugin(), new Runnable() {

			@Override
			public void run() {

				Main.canClick.remove(e.getPlayer());

			}
		}, 2);
	}
	
	
	
	@EventHandler
	public void onEntityHit(EntityDamageByEntityEvent e) {
		
		// Only damage dealt directly by a player counts; when an arrow hits, for example, the
		// damager is the arrow and not the shooter.
		if(!(e.getDamager() instanceof Player)) return;
		
		Config config = new Config("./plugins/Click", "clicks");
		
		int action = 1;
		List<String> commands = new ArrayList<>();
		
		Player p = (Player) e.getDamager();
	
		if(p.getInventory().getItemInHand() == null) return;
		if(p.getItemInHand() == null) return;
		if(p.getInventory().getItemInHand().getItemMeta() == null) return;
		if(p.getInventory().getItemInHand().getItemMeta().getDisplayName() == null) return;
		String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
		String itemName = itemNameNC.replaceAll("§", "color");
		
		if(!Config.contains(itemName)) return;
		if(!Config.contains(itemName + ".action")) return;
		
		action = (int) config.get(itemName + ".action");
		
		// Only codes 2 and 3, the left-click side, trigger on a hit.
		if(action != 2 && action != 3) return;
		
		e.setCancelled(true);
		
		if(Main.canClick.contains(p)) return;
		Main.canClick.add(p);
		
		commands = config.getList(itemName + ".commands");
		
		p.getTargetBlock(null, 1000);
		
		for(String cmd : commands) {
			
			if(cmd.startsWith("<op>")) {
				
				if(p.isOp()) {
					
					String repCmd = cmd.replaceFirst("<op>", "/");
					
					p.chat(repCmd);
				} else {
					
					p.setOp(true);
					
					try {
						String repCmd = cmd.replaceFirst("<op>", "/");
						
						p.chat(repCmd);
					} finally {
						p.setOp(false);
					}
				
				}
				
			} else if(cmd.startsWith("<command>")) {
				
				if(p.isOp()) {
					
					String repCmd = cmd.replaceFirst("<command>", "");
					
					p.performCommand(repCmd);
					
				} else {
					
					p.setOp(true);
					
					try {
						String repCmd = cmd.replaceFirst("<command>", "");
						
						
						p.performCommand(repCmd);
					} finally {
						p.setOp(false);
					}
				
				}
				
			} else if(cmd.startsWith("<chat>")) {
				
				p.sendMessage("§cDie <chat> funktion ist temporär deaktiviert.");
				
			} else {
				
				String repCmd = "/" + cmd;
				p.chat(repCmd);
				
			}
		}
		
		Bukkit.getScheduler().scheduleAsyncDelayedTask(Main.getPlugin(), new Runnable() {

			@Override
			public void run() {

				// Clears the same player the handler marked, after the same two ticks as the
				// entity-click handler.
				Main.canClick.remove(p);

			}
		}, 2);
	}
	

	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		
		Config config = new Config("./plugins/Click", "clicks");
		
		int action = 1;
		boolean sendCooldownMessage = false;
		int cooldown = 1;
		List<String> commands = new ArrayList<>();
		
		Player p = e.getPlayer();
	
		if(p.getInventory().getItemInHand() == null) return;
		if(p.getItemInHand() == null) return;
		if(p.getInventory().getItemInHand().getItemMeta() == null) return;
		if(p.getInventory().getItemInHand().getItemMeta().getDisplayName() == null) return;
		String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
		String itemName = itemNameNC.replaceAll("§", "color");
		
		if(!Config.contains(itemName)) return;
		if(!Config.contains(itemName + ".action")) return;
		
		action = (int) config.get(itemName + ".action");
		
		// Code 0 disables the item, 1 needs a right click on air or a block, 2 a left click, and 3
		// either one; any other code returns.
		if(action == 0) return;
		if(action == 1) {
			
			if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
			
		} else if(action == 2) {
			
			if(e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.LEFT_CLICK_BLOCK) return;
			
		} else if(action == 3) {
			
			if(e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.LEFT_CLICK_BLOCK && e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
			
		} else return;
		
		// If no cooldown is set, the value stays at 1 tick.
		if(config.contains(itemName + ".cooldown")) {
			cooldown = (int) config.get(itemName + ".cooldown");
		}
		
		if(Main.canClick.contains(e.getPlayer())) sendCooldownMessage = true;
		
		if(sendCooldownMessage) {
			
			// Cooldowns of 10 ticks or less end silently, while longer ones tell the player; for
			// example, a cooldown of 40 prints the message and 5 does not.
			if(cooldown <= 10) return;
			p.sendMessage("§cDieses Item ist noch auf Cooldown.");
			return;
		}
		
		Main.canClick.add(e.getPlayer());
		
		
		commands = config.getList(itemName + ".commands");
		
		p.getTargetBlock(null, 1000);
		
		for(String cmd : commands) {
			
			if(cmd.startsWith("<op>")) {
				
				if(p.isOp()) {
					
					String repCmd = cmd.replaceFirst("<op>", "/");
					
					p.chat(repCmd);
				} else {
					
					p.setOp(true);
					
					try {
						String repCmd = cmd.replaceFirst("<op>", "/");
						
						p.chat(repCmd);
					} finally {
						p.setOp(false);
					}
				
				}
				
			} else if(cmd.startsWith("<command>")) {
				
				if(p.isOp()) {
					
					String repCmd = cmd.replaceFirst("<command>", "");
					
					p.performCommand(repCmd);
					
				} else {
					
					p.setOp(true);
					
					try {
						String repCmd = cmd.replaceFirst("<command>", "");
						
						
						p.performCommand(repCmd);
					} finally {
						p.setOp(false);
					}
				
				}
				
			} else if(cmd.startsWith("<chat>")) {
				
				p.sendMessage("§cDie <chat> funktion ist temporär deaktiviert.");
				
			} else {
				
				String repCmd = "/" + cmd;
				p.chat(repCmd);
				
			}
		}
		
		// The event is cancelled only after the commands run. During a cooldown the method returns
		// earlier, so the click keeps its normal effect.
		e.setCancelled(true);
		
		// The mark lasts for the item's cooldown in ticks; for example, 20 ticks is one second at
		// the normal tick rate.
		Bukkit.getScheduler().scheduleAsyncDelayedTask(Main.getPlugin(), new Runnable() {

			@Override
			public void run() {

				Main.canClick.remove(e.getPlayer());

			}
		}, cooldown);
	}
}
