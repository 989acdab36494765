// Stand-in for the Bukkit server API (no registry here serves it): only what the plugin calls.
package org.bukkit;

public enum Material {
	AIR, STICK, STONE, DIRT, FEATHER, PAPER, COMPASS, BLAZE_ROD, DIAMOND_SWORD, GOLDEN_HOE
}
