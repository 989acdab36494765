/*
 * Implements the /click player command, which attaches chat commands, a click action number and a
 * cooldown to the item in the player's hand. The config entry is keyed by that item's display
 * name. Each subcommand checks its permission and that the hand holds a named item. It then reads
 * or rewrites a list under "<key>.commands" and values under "<key>.action" and "<key>.cooldown"
 * through static Config calls. Each branch first constructs Config with the same folder and name.
 * The tab completer offers the subcommand names and page or action numbers, filtered by the typed
 * prefix.
 */
package net.fenmeria.commands;

import java.util.ArrayList;
import java.util.List;

import net.fenmeria.config.Config;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Both executor and tab completer for the same command, so the subcommand names in onTabComplete
 * and the cases in onCommand must be changed together.
 */
public class cmd_click implements CommandExecutor, TabCompleter {

	/**
	 * Dispatches on args[0] with a case-sensitive String switch, so "/click Add" falls to the
	 * default hint. Every path returns true, so the server never prints the command's usage text.
	 * Each case ends in a return, and "delete" is the only label that deliberately falls into the
	 * next one ("clear").
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player){
			Player p = (Player) sender;
			// The base "click" permission gates every subcommand. Most subcommands then check
			// their own "click.<name>" node as well.
			if (p.hasPermission("click")) {
				
				// With no subcommand the player only gets the help hint; reading args[0] below
				// would otherwise throw.
				if (args.length == 0) {
					p.sendMessage("§8» §7Bitte gebe \"/click help\" für Hilfe ein.");
					return true;
				}
				
				switch (args[0]) {
				
				case "help":
					if (p.hasPermission("click.help")) {
						// "/click help" with no page number prints page 1. The "1" branch below
						// prints the same lines with extra blank lines around them.
						if (args.length == 1) {
							p.sendMessage("§8» §7Hilfe §8| §7Seite 1/3");
							p.sendMessage("§8» §7click help §8| §7Öffnet diese Nachricht.");
							p.sendMessage("§8» §7click add <Befehl> §8| §7Fügt den Befehl zu dem Item in der Hand hinzu.");
							p.sendMessage("§8» §7click set <Zeile> <Befehl> §8| §7Ändert den Befehl in der eingegebenen Zeile.");
							p.sendMessage("§8» §7click remove <Zeile> §8| §7Löscht die eingegebene Zeile.");
							p.sendMessage("§8» §7Hilfe §8| §7Seite 1/3");
							return true;
						} else if (args.length == 2) {
							if (args[1].equalsIgnoreCase("1")) {
								p.sendMessage("\n§8» §7Hilfe §8| §7Seite 1/3");
								p.sendMessage("§8» §7click help §8| §7Öffnet diese Nachricht");
								p.sendMessage("§8» §7click add <Befehl> §8| §7Fügt den Befehl zu dem Item in der Hand hinzu.");
								p.sendMessage("§8» §7click set <Zeile> <Befehl> §8| §7Ändert den Befehl in der eingegebenen Zeile.");
								p.sendMessage("§8» §7click remove <Zeile> §8| §7Löscht die eingegebene Zeile.");
								p.sendMessage("§8» §7Hilfe §8| §7Seite 1/3\n");
								return true;
							} else if (args[1].equalsIgnoreCase("2")) {
								p.sendMessage("\n§8» §7Hilfe §8| §7Seite 2/3");
								p.sendMessage("§8» §7click action <0|1|2|3> §8| §7Setzt die Aktion von dem Item.");
								p.sendMessage("§8» §7click list §8| §7Zeigt die Liste von den Befehlen in dem Item an.");
								p.sendMessage("§8» §7click clear §8| §7Löscht alle Befehle von dem Item.");
								p.sendMessage("§8» §7click insert <Zeile> <Befehl> §8| §7Fügt ein Befehl zwischen Zeilen ein.");
								p.sendMessage("§8» §7Hilfe §8| §7Seite 2/3");
								return true;
							} else if (args[1].equalsIgnoreCase("3")) {
								p.sendMessage("\n§8» §7Hilfe §8| §7Seite 3/3");
								p.sendMessage("§8» §7click cooldown <Ticks> §8| §7Setzt den Cooldown zwischen mehreren Ticks. §8(§720 Ticks §8= §71 Sekunde§8)");
								p.sendMessage("§8» §7click rename <Name> §8| §7Ändert den Namen von dem Item in deiner Hand, die Commands von diesem Item werden übertragen.");
								p.sendMessage("§8» §7click itemlist §8| §7Zeigt alle Items die Commands auf sich haben. §8(Noch nicht verfürgbar)");
								p.sendMessage("§8» §7click clearall §8| §7Löscht alle Befehle von Items. §8(Noch nicht verfürgbar)");
								p.sendMessage("§8» §7click confirm §8| Benutzt in: clearall §8(Noch nicht verfürgbar)");
								p.sendMessage("§8» §7Hilfe §8| §7Seite 3/3");
								return true;
							} else {
								p.sendMessage("§8» §7Diese Seite gibt es nicht.");
								return true;
							}
						} else {
							// Three or more arguments after help fall back to the general hint.
							p.sendMessage("§8» §7Bitte gebe \"/click help\" für Hilfe ein.");
							return true;
						}												
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
					
				case "add":
					if (p.hasPermission("click.add")) {
						
						// Unlike remove, set and insert, add does not check args.length here. A
						// bare "/click add" is caught later by the empty-command check.
						new Config("./plugins/Click", "clicks");
						
						String command = "";
						String commandC = "";
						List<String> newCommands = new ArrayList<String>();
						List<String> commands = new ArrayList<String>();
						List<String> actuallCommands = new ArrayList<String>();
						
						boolean hasCommands = true;
						
						// An empty hand is AIR, which carries no meta, so this check comes before
						// any getItemMeta call.
						if (p.getInventory().getItemInHand().getType() != Material.AIR) {
							
							if (!(p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName())) 
								{p.sendMessage("§8» §7Stelle sicher das dein Item einen Namen hat."); return true;}
								
							String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
							// The config key is the display name with every "§" replaced by
							// "color". For example, "§aSword" becomes "coloraSword". Every
							// subcommand builds the key the same way, so a change here must be
							// made in all of them or lookups will miss.
							String itemName = itemNameNC.replaceAll("§", "color");
							
							// A fresh entry starts with an empty command list and action 0, which
							// the action messages call disabled.
							if(!Config.contains(itemName)) {
								Config.setList(itemName + ".commands", newCommands);
								Config.set(itemName + ".action", 0);
							}
							
							actuallCommands = Config.getList(itemName + ".commands");
							if(actuallCommands == newCommands) {
								hasCommands = false;
							}
							
							// Joins every word after "add" with a trailing space. "/click add say
							// &aHi" gives "say &aHi " before translation.
							for (int i = 1; i < args.length; i++) {
								command = command + args[i] + " ";
							}
							// With no words after add, command keeps its initial empty value and
							// the else branch asks for a command.
							if (command != " " && command != "" && command != null) {
								// "&" color codes are turned into "§" codes before storing, so the
								// example above is stored as "say §aHi ".
								commandC = ChatColor.translateAlternateColorCodes('&', command);
								// The existing commands are copied first, so the new one is
								// appended at the end of the list.
								if(hasCommands == true) {
									commands.addAll(actuallCommands);
								}
								commands.add(commandC);
								Config.setList(itemName + ".commands", commands);
							} else {
								p.sendMessage("§8» §7Bitte gebe einen Befehl ein.");
								return true;
							}
							
							p.sendMessage("§8» §7Der Befehl \"" + commandC + "§7\" wurde zu dem Item hinzugefügt.");
							return true;
						} else {
							p.sendMessage("§8» §7Stelle sicher das du ein Item in der Hand hast.");
							return true;
						}
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
					
					
				case "remove":
					
					if (p.hasPermission("click.remove")) {
						
						// Needs at least a line number. Extra words after it are ignored.
						if (args.length != 1) {
							new Config("./plugins/Click", "clicks");
							
							List<String> commands = new ArrayList<String>();
							int length = 0; String command = "";
							String lineStr = args[1]; int line = 0;
							
							try {
								// Lines are 1-based as shown by "/click list". A non-numeric
								// argument is reported before the hand is checked.
								line = Integer.parseInt(lineStr);
							} catch (Exception e) {
								p.sendMessage("§8» §7Bitte gebe eine richtige Zahl ein.");
								return true;
							}
							
							if (p.getInventory().getItemInHand().getType() != Material.AIR) {
								
								if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
									String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
									String itemName = itemNameNC.replaceAll("§", "color");
									
									if(!Config.contains(itemName)) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									commands = Config.getList(itemName + ".commands");
									
									if (commands.size() == 0) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									length = commands.size();
									// Accepts 1 through size. For example, with three commands, 0
									// and 4 are rejected.
									if (line <= length && line >= 1) {
										
										// removing the only command drops the whole item entry
										if(commands.size() <= 1) {
											// With a single command, line can only be 1 here. The
											// whole item entry is deleted, which drops its action
											// and cooldown as well as the list.
											command = commands.get(line - 1);
											Config.delete(itemName);
											p.sendMessage("§8» §7Der Befehl \"" + command + "§7\" wurde gelöscht.");
											return true;
										}
											
											// Converts the 1-based line to an index. For [a, b,
											// c], "/click remove 2" removes b and leaves [a, c].
											command = commands.get(line - 1);
											commands.remove(line - 1);
											Config.setList(itemName + ".commands", commands);
											p.sendMessage("§8» §7Der Befehl \"" + command + "§7\" wurde gelöscht.");
											return true;
									} else {
										p.sendMessage("§8» §7Diese Zeile gibt es nicht.");
										return true;
									}
								} else {
									p.sendMessage("§8» §7Stelle sicher das dein Item einen Namen hat.");
									return true;
								}
							} else {
								p.sendMessage("§8» §7Stelle sicher das du ein Item in der Hand hast.");
								return true;
							}
							
							
						} else {
							p.sendMessage("§8» §7Bitte benutze \"/click remove <Zeile>\" um einen Befehl zu löschen.");
							return true;
						}	
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
				
					
				case "set":
					if(p.hasPermission("click.set")) {
						// Needs a line number and at least one word for the new command.
						if (args.length > 2) {
							new Config("./plugins/Click", "clicks");
							
							List<String> commands = new ArrayList<String>();
							int length = 0; String command = "";
							String lineStr = args[1]; int line = 0;
							
							try {
								line = Integer.parseInt(lineStr);
							} catch (Exception e) {
								p.sendMessage("§8» §7Bitte gebe eine richtige Zahl ein.");
								return true;
							}
							
							if (p.getInventory().getItemInHand().getType() != Material.AIR) {
								
								if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
									String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
									String itemName = itemNameNC.replaceAll("§", "color");
									
									if(!Config.contains(itemName)) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									commands = Config.getList(itemName + ".commands");
									
									if (commands.size() == 0) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									length = commands.size();
									if (line <= length && line >= 1) {
										// From here on, line is a 0-based index into commands.
										line -= 1;
										String previousCmd = commands.get(line);
										
										// Joins the words after the line number with a trailing
										// space each. Unlike add, no "&" translation is done, so
										// "&" codes are stored as typed.
										for (int i = 2; i < args.length; i++) {
											command = command + args[i] + " ";
										}
										// Replaces in place, so the list size and the other lines'
										// numbers stay the same.
										commands.set(line, command);
										Config.setList(itemName + ".commands", commands);
										p.sendMessage("§8» §7Der Befehl wurde von \"" + previousCmd + "§7\" zu \"" + command + "§7\" geändert.");
										return true;
									} else {
										p.sendMessage("§8» §7Diese Zeile gibt es nicht.");
										return true;
									}
								} else {
									p.sendMessage("§8» §7Stelle sicher das dein Item einen Namen hat.");
									return true;
								}
							} else {
								p.sendMessage("§8» §7Stelle sicher das du ein Item in der Hand hast.");
								return true;
							}
							
						} else {
							p.sendMessage("§8» §7Bitte benutze \"/click set <Zeile> <Befehl>\".");
							return true;
						}
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
					
				case "action":
					if (p.hasPermission("click.action")) {
						// Exactly one argument. "/click action 1 2" gets the usage hint.
						if (args.length == 2) {
							new Config("./plugins/Click", "clicks");
							
							List<String> commands = new ArrayList<String>();
							String actionStr = args[1];
							int actI = 0;
							try {
								// A non-numeric value becomes 0, so "/click action x" disables the
								// item.
								actI = Integer.parseInt(actionStr);
							} catch(Exception e) {
								actI = 0;
							}
							
							if (p.getInventory().getItemInHand().getType() != Material.AIR) {
								
								if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
									String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
									String itemName = itemNameNC.replaceAll("§", "color");
									
									if(!Config.contains(itemName)) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									commands = Config.getList(itemName + ".commands");
									
									if (commands.size() == 0) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									// Any integer is stored, including ones outside 0 to 3.
									Config.set(itemName + ".action", actI);
									
									// The messages say 0 disables the item, 1 means right click, 2
									// left click and 3 both.
									if (actI == 0) { p.sendMessage("§8» §7Das Item ist nun deaktiviert."); return true;}
									if (actI == 1) { p.sendMessage("§8» §7Das Item ist nun rechtsklickbar."); return true;}
									if (actI == 2) { p.sendMessage("§8» §7Das Item ist nun linksklickbar."); return true;}
									if (actI == 3) { p.sendMessage("§8» §7Das Item ist nun rechtsklick und linksklickbar."); return true; }
									// A value outside 0 to 3 has been stored but gets no
									// confirmation message.
									return true;
									
								} else {
									p.sendMessage("§8» §7Stelle sicher das dein Item einen Namen hat.");
									return true;
								}
							} else {
								p.sendMessage("§8» §7Stelle sicher das du ein Item in der Hand hast.");
								return true;
							}
							
						} else {
							p.sendMessage("§8» §7Bitte benutze \"/click action <0|1|2|3>\"");
							return true;
						}
		
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
				
				case "list":
					if (p.hasPermission("click.list")) {
						
						// Listing needs both "click.list" and "click.commands". Missing either
						// gives the same no-permission message.
						if (p.hasPermission("click.commands")) {
							new Config("./plugins/Click", "clicks");
							
							List<String> commandlist = new ArrayList<String>();
							int line = 0;
							if (p.getInventory().getItemInHand().getType() != Material.AIR) {
								
								if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
									String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
									String itemName = itemNameNC.replaceAll("§", "color");
									
									if(!Config.contains(itemName)) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									commandlist = Config.getList(itemName + ".commands");
									
									if (commandlist.size() == 0) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									// Builds one multi-line message numbered from 1, matching the
									// numbers that remove, set and insert accept. For [a, b], the
									// lines read "1: a" and "2: b".
									String message = "§8» §7Das Item hat diese Befehle:";
									for (String item : commandlist) {
										line = line + 1;
										message = message + "\n §8- §7" + line + "§7: " + item;
									}
									p.sendMessage(message);
									return true;
									
								} else {
									p.sendMessage("§8» §7Stelle sicher das dein Item einen Namen hat.");
									return true;
								}
							} else {
								p.sendMessage("§8» §7Stelle sicher das du ein Item in der Hand hast.");
								return true;
							}
							
						} else {
							p.sendMessage("§8» §7Dazu hast du keine Rechte.");
							return true;
						}	
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
				
				case "insert":
					if (p.hasPermission("click.insert")) {
						if (args.length > 2) {
							new Config("./plugins/Click", "clicks");
							
							List<String> commands = new ArrayList<String>();
							int length = 0; String command = "";
							String lineStr = args[1]; int line = 0;
							
							try {
								// A non-numeric line leaves line at 0, which the range check below
								// rejects as a missing line.
								line = Integer.parseInt(lineStr);
							} catch (Exception e) { 
							}
							
							if (p.getInventory().getItemInHand().getType() != Material.AIR) {
								
								if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
									String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
									String itemName = itemNameNC.replaceAll("§", "color");
									
									if(!Config.contains(itemName)) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									commands = Config.getList(itemName + ".commands");
									
									if (commands.size() == 0) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									for (int i = 2; i < args.length; i++) {
										command = command + args[i] + " ";
									}
									
									
									length = commands.size();
									
									// Accepts 1 through size, so nothing can be inserted before
									// the first command.
									if (line <= length && line >= 1) {
										commands.add(line, command);
										Config.setList(itemName + ".commands", commands);
										p.sendMessage("§8» §7Unter die Zeile " + line + " §7wurde der Befehl \"" + command + "§7\" gesetzt.");
										return true;
									} else {
										p.sendMessage("§8» §7Diese Zeile gibt es nicht.");
										return true;
									}
								} else {
									p.sendMessage("§8» §7Stelle sicher das dein Item einen Namen hat.");
									return true;
								}
							} else {
								p.sendMessage("§8» §7Stelle sicher das du ein Item in der Hand hast.");
								return true;
							}
							
						} else {
							p.sendMessage("§8» §7Bitte benutze \"/click insert <Zeile> <Befehl>\".");
							return true;
						}
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
				
				// Both labels run the same code, and it needs both permissions whatever label was
				// typed.
				case "delete":
				case "clear":
					if (p.hasPermission("click.clear") && p.hasPermission("click.delete")) {
						new Config("./plugins/Click", "clicks");
						
						List<String> commands = new ArrayList<String>();
						if (p.getInventory().getItemInHand().getType() != Material.AIR) {
							
							if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
								String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
								String itemName = itemNameNC.replaceAll("§", "color");
								
								if(!Config.contains(itemName)) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
								
								commands = Config.getList(itemName + ".commands");
								
								if (commands.size() == 0) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
								
								// Deletes the whole entry, so action and cooldown are removed
								// along with the commands.
								Config.delete(itemName);
								p.sendMessage("§8» §7Alle Befehle von diesem Item wurden gelöscht.");
								return true;
								
							} else {
								p.sendMessage("§8» §7Stelle sicher das dein Item einen Namen hat.");
								return true;
							}
						} else {
							p.sendMessage("§8» §7Stelle sicher das du ein Item in der Hand hast.");
							return true;
						}
								
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
					
				case "cooldown":
					if (p.hasPermission("click.cooldown")) {
						if (args.length == 2) {
							new Config("./plugins/Click", "clicks");
							
							// A missing or non-numeric value gives a cooldown of 1 tick. The help
							// text says 20 ticks equal one second.
							int cooldown = 1;
							try {
								cooldown = Integer.parseInt(args[1]);
							} catch (Exception e) {
								cooldown = 1;
							}
							if (p.getInventory().getItemInHand().getType() != Material.AIR) {
								
								if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
									String itemNameNC = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
									String itemName = itemNameNC.replaceAll("§", "color");
									
									// Only needs the entry to exist. An item whose command list is
									// empty can still get a cooldown.
									if(!Config.contains(itemName)) { p.sendMessage("§8» §7Dieses Item hat keine Befehle."); return true;}
									
									// No confirmation message is sent on success.
									Config.set(itemName + ".cooldown", cooldown);
									return true;
									
								} else {
									p.sendMessage("§8» §7Stelle sicher das dein Item einen Namen hat.");
									return true;
								}
							} else {
								p.sendMessage("§8» §7Stelle sicher das du ein Item in der Hand hast.");
								return true;
							}
							
						} else {
							p.sendMessage("§8» §7Bitte benutze \"/click cooldown <Ticks>\".");
							return true;
						}
		
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
				
				case "rename":
					if (p.hasPermission("click.rename")) {
						// Every word after "rename" becomes part of the new name.
						if (args.length >= 2) {
							new Config("./plugins/Click", "clicks");
							
							List<String> commands = new ArrayList<String>();
							int cooldown = 1;
							int actionI = 0;
							
							int attributes = 0;
							
							boolean hasDisplayName = false;
							boolean hasCooldown = false;
							boolean hasCommands = false;
							boolean hasAction = false;
							
							String oldDisplayName = "";
							String configCompatibleDisplayNameString = "";
							
							if (p.getInventory().getItemInHand().getType() != Material.AIR) {
								
								// An item without a display name is still renamed below, but it
								// has no old key, so no config data is moved.
								if (p.getInventory().getItemInHand().hasItemMeta() && p.getInventory().getItemInHand().getItemMeta().hasDisplayName()) {
									hasDisplayName = true;
									oldDisplayName = p.getInventory().getItemInHand().getItemMeta().getDisplayName();
									configCompatibleDisplayNameString = oldDisplayName.replaceAll("§", "color");
								} 
								String newDisplayName = "";
								// The new name is joined with a trailing space after each word;
								// the new key is built from it as the stack carries it, & codes
								// turned into § codes.
								for (int i = 1; i < args.length; i++) {
									newDisplayName = newDisplayName + args[i] + " ";
								}
								String configCompatibleNewDisplayNameString = ChatColor.translateAlternateColorCodes('&', newDisplayName).replaceAll("§", "color");
								
								// Reads commands, cooldown and action from the old key, then
								// deletes it. Only the parts that existed are written back under
								// the new key.
								if(hasDisplayName && Config.contains(configCompatibleDisplayNameString)) {
									if(Config.contains(configCompatibleDisplayNameString + ".commands")) {
										hasCommands = true;
										commands = Config.getList(configCompatibleDisplayNameString + ".commands");
									}
									if(Config.contains(configCompatibleDisplayNameString + ".cooldown")) {
										hasCooldown = true;
										cooldown = (int) Config.get(configCompatibleDisplayNameString + ".cooldown");
									}
									if(Config.contains(configCompatibleDisplayNameString + ".action")) {
										hasAction = true;
										actionI = (int) Config.get(configCompatibleDisplayNameString + ".action");
									}
									
									// The old entry is deleted before the item is rebuilt. If the
									// rebuild throws, the stored values are still written under
									// the new key below.
									Config.delete(configCompatibleDisplayNameString);
								}
								try {
									// Empties the held slot first, then puts in a new stack with
									// the same material, amount, durability and the renamed meta.
									ItemStack BLANK = new ItemStack(Material.AIR);
								
									ItemMeta currentMeta = p.getInventory().getItemInHand().getItemMeta();
									String repDisplayName = ChatColor.translateAlternateColorCodes('&', newDisplayName);
									currentMeta.setDisplayName(repDisplayName);
									Material material = p.getInventory().getItemInHand().getType();
									int amount = p.getInventory().getItemInHand().getAmount();
									short durability = p.getInventory().getItemInHand().getDurability();
									p.getInventory().setItem(p.getInventory().getHeldItemSlot(), BLANK);
									ItemStack newItem = new ItemStack(material);
									newItem.setAmount(amount);
									newItem.setDurability(durability);
									newItem.setItemMeta(currentMeta);
									
									// The new stack goes into the held slot read again at this
									// point, the same slot that was emptied above.
									p.getInventory().setItem(p.getInventory().getHeldItemSlot(), newItem);
								} catch (Exception e) {
									p.sendMessage("§cA error ocurred whilst trying to use /click rename.");
								}
								
								// Pushes the changed slot to the player's client.
								p.updateInventory();
								
								// The new key is the translated new name with "§" replaced by
								// "color", trailing space included. This matches the key the other
								// subcommands derive from the renamed item.
								if(hasCommands) {
									Config.set(configCompatibleNewDisplayNameString + ".commands", commands);
									attributes += 1;
								}
								if(hasCooldown) {
									Config.set(configCompatibleNewDisplayNameString + ".cooldown", cooldown);
									attributes += 1;
								}
								if(hasAction) {
									Config.set(configCompatibleNewDisplayNameString + ".action", actionI); 
									attributes += 1;
								}
								
								p.sendMessage("§8» §7Das Item wurde umbenannt.");
								return true;
							} else {
								p.sendMessage("§8» §7Stelle sicher das du ein Item in der Hand hast.");
								return true;
							}
							
						} else {
							p.sendMessage("§8» §7Bitte benutze: \"/click rename <Name>\"");
							return true;
						}
		
					} else {
						p.sendMessage("§8» §7Dazu hast du keine Rechte.");
						return true;
					}
				
				default:
					p.sendMessage("§8» §7Bitte gebe \"/click help\" für Hilfe ein.");
					return true;
				}					
			} else {
				p.sendMessage("§8» §7Dazu hast du keine Rechte.");
			}		
		} else {
			sender.sendMessage("§8» §7Du musst ein Spieler sein.");
		}
		return true;
	}
	
	/**
	 * Suggests options for the argument being typed and keeps those that start with it, ignoring
	 * case.
	 */
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		List<String> list = new ArrayList<>();
		// An empty argument array returns before args[args.length-1] is read below.
		if(args.length == 0){
		return list;
		} else if (args.length == 1) {
			list.add("help");
			list.add("add");
			list.add("set");
			list.add("remove");
			list.add("insert");
			list.add("action");
			list.add("list");
			list.add("rename");
			list.add("cooldown");
			
		} else if (args.length == 2) {
			// The second argument is completed only after "action" (0 to 3) or "help" (pages 1 to
			// 3).
			if(args[0].equalsIgnoreCase("action")) {
				list.add("0");
				list.add("1");
				list.add("2");
				list.add("3");
			}else if(args[0].equalsIgnoreCase("help")) {
				list.add("1");
				list.add("2");
				list.add("3");
			}
		}
	 
		// Completer
		ArrayList<String> completerList = new ArrayList<>();
		// Filtering uses only the last argument. Typing "re" offers "remove" and "rename", and an
		// empty last argument keeps every option.
		String currentArg = args[args.length-1].toLowerCase();
		for(String s : list) {
			String s1 = s.toLowerCase();
			if(s1.startsWith(currentArg)){
				completerList.add(s);
			}
		}
		return completerList;
	}

}
