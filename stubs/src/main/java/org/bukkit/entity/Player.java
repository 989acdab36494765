// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import standin.Server;

public class Player implements Entity, CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<>();
	private Location location = new Location(0, 64, 0, 0, 0);
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Server.current.send(name, message);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	/** Host side: grants one permission to this player. */
	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** Only the client would need the update; the stand-in has none. */
	public void updateInventory() {
	}

	/** A line starting with "/" is a command and passes the PlayerCommandPreprocessEvent first; other text goes to every online player. */
	public void chat(String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = Server.current.pluginManager.callEvent(new PlayerCommandPreprocessEvent(this, text));
			if (!event.isCancelled()) {
				Server.current.dispatch(this, event.getMessage().substring(1));
			}
		} else {
			for (Player player : Server.current.players.values()) {
				player.sendMessage("<" + name + "> " + text);
			}
		}
	}

	public boolean performCommand(String command) {
		return Server.current.dispatch(this, command);
	}

	/** The stand-in world is all air: the block at that distance along the look direction from the eye. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		double yaw = Math.toRadians(location.getYaw());
		double pitch = Math.toRadians(location.getPitch());
		double x = location.getX() + step(-Math.sin(yaw) * Math.cos(pitch)) * maxDistance;
		double y = location.getY() + 1.62 + step(-Math.sin(pitch)) * maxDistance;
		double z = location.getZ() + step(Math.cos(yaw) * Math.cos(pitch)) * maxDistance;
		return new Block((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** Drops the rounding noise of sin and cos, so that yaw 180 looks exactly along -Z. */
	private static double step(double direction) {
		return Math.rint(direction * 1e9) / 1e9;
	}
}
