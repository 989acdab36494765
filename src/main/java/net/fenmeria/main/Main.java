/*
 * The plugin's entry point. On enable it first writes any missing default config values, then
 * binds the four command executors and registers the three event listeners. The configs run first,
 * so the defaults exist before any handler reads "raycast.x/y/z" or "selectedplayer". It also
 * holds static shared values and a static accessor for the plugin instance.
 */
package net.fenmeria.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.fenmeria.blockInteract.blockInteract;
import net.fenmeria.cmdPlaceholders.commandValues;
import net.fenmeria.commands.cmd_chat;
import net.fenmeria.commands.cmd_click;
import net.fenmeria.commands.raycastLength;
import net.fenmeria.commands.selectPlayer;
import net.fenmeria.config.Config;
import net.fenmeria.rightclick.click;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * The list is wrapped in a synchronized view so it can be accessed from more than one thread.
	 */
	public static List<Player> canClick = Collections.synchronizedList(new ArrayList<>());
	public static HashMap<Player, Integer> confirmID;
	public static final String prefix = "§8» §7";

	public void onEnable() {
		configs();

		registerCommands();
		registerListeners();
	}

	public String getSelector(String selector) {
		return selector;
	}

	/**
	 * Each key is written only when absent, so values changed through /raycastlength or
	 * /selectplayer survive a restart.
	 */
	public void configs() {
		@SuppressWarnings("unused")
		Config cfg_clicks = new Config("./plugins/Click", "clicks");
		@SuppressWarnings("unused")
		Config cfg_blacklisted = new Config("./plugins/Click/Data/DontChange", "blacklisted");
		@SuppressWarnings("unused")
		Config cfg_selected = new Config("./plugins/Click/Data/DontChange", "config");
		
		if (!Config.contains("raycast.x")) {
			Config.set("raycast.x", 1000);
		}
		if (!Config.contains("raycast.y")) {
			Config.set("raycast.y", 1000);
		}
		if (!Config.contains("raycast.z")) {
			Config.set("raycast.z", 1000);
		}
		
		if (!Config.contains("selectedplayer")) {
			Config.set("selectedplayer", "$executor");
		}
		
		// "defaultInit" acts as a one-time marker: the seven values below are written together on
		// the first run only, so later edits are not reset.
		if (!Config.contains("defaultInit")) {
			Config.set("defaultInit", true);
			Config.set("setgroup", 1);
			Config.set("group", 1);
			Config.set("op", 1);
			Config.set("cloud", 1);
			Config.set("pex", 1);
			Config.set("lp", 1);
			Config.set("click", 1);
		}
	}

	/**
	 * getCommand returns null for a name not declared in plugin.yml, so each of these four names
	 * must be declared there.
	 */
	public void registerCommands() {
		getCommand("click").setExecutor(new cmd_click());
		getCommand("chat").setExecutor(new cmd_chat());
		getCommand("raycastlength").setExecutor(new raycastLength());
		getCommand("selectplayer").setExecutor(new selectPlayer());
	}

	public void registerListeners() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new click(), this);
		pm.registerEvents(new blockInteract(), this);
		pm.registerEvents(new commandValues(this), this);
	}

	/**
	 * Returns the loaded instance through JavaPlugin.getPlugin, for code that has no reference
	 * passed in.
	 */
	public static Main getPlugin() {
		return getPlugin(Main.class);
	}
}
