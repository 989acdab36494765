// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[36];

	/** The stand-in's players always hold hotbar slot 0. */
	public int getHeldItemSlot() {
		return 0;
	}

	public ItemStack getItemInHand() {
		ItemStack item = items[getHeldItemSlot()];
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
