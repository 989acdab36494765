/*
 * Rewrites placeholders in each player command before it runs, except for this plugin's own
 * /click, /raycastlength and /selectplayer commands. The executing player supplies ray-cast hits,
 * rotation and feet or eye block positions. A second target player is chosen from the stored
 * "selectedplayer" value, which may be a name, a random pick or the executor. The placeholders are
 * replaced in a fixed chain, and the finished text is written back with setMessage.
 */
package net.fenmeria.cmdPlaceholders;

import java.util.Random;
import java.util.Set;

import net.fenmeria.config.Config;
import net.fenmeria.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class commandValues implements Listener {

	private Main plugin;

	public commandValues(Main plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings({ "null" })
	@EventHandler
	public void onPreCommand(PlayerCommandPreprocessEvent e) {
		// This is a prefix test. Any message beginning with one of these texts skips rewriting, so
		// those commands keep their placeholders literally.
		if (!e.getMessage().startsWith("/click") && !e.getMessage().startsWith("/raycastlength") && !e.getMessage().startsWith("/selectplayer")) {

			@SuppressWarnings("unused")
			Config config = new Config("./plugins/Click/Data/DontChange", "config");

			Player p = e.getPlayer();

			// The value is set by /selectplayer and defaults to "$executor". Special tokens are
			// resolved below; any other text is used as a player name.
			String tName = (String) Config.get("selectedplayer");
			boolean tOffline;
			boolean rndPicked = false;
			boolean picked = false;
			boolean lastRnd = false;
			int rndNumber = 0;
			int serverPlayers = 0;
			// serverPlayers counts the online players so the random loop can tell when it has
			// reached the last one.
			for (final Player countPlayers : Bukkit.getOnlinePlayers()) {
				serverPlayers++;
			}

			// Each player is picked with a coin flip; the last one is always picked
			if (tName.equalsIgnoreCase("$random") || tName.equalsIgnoreCase("$rand") || tName.equalsIgnoreCase("$r")) {
				for (Player all : Bukkit.getOnlinePlayers()) {
					if (!rndPicked) {
						rndNumber++;
						// lastRnd turns true once rndNumber reaches the count. With 3 players, the
						// first is picked with chance 1/2, the second 1/4 and the third 1/4.
						if (!(rndNumber < serverPlayers)) {
							lastRnd = true;
						}
						Random rnd = new Random();
						picked = rnd.nextBoolean();
						if (lastRnd)
							picked = true;
						if (picked == true) {
							tName = all.getName();
							rndPicked = true;
						}
					} else {
						break;
					}
				}
			}

			// This runs after the random branch, so "$executor" or "$executer" resolve to the
			// sender's own name.
			if (tName.equalsIgnoreCase("$executor") || tName.equalsIgnoreCase("$executer")) {
				tName = p.getName();
			}

			
			// A null result means no online player matched tName, and the target placeholders are
			// then skipped.
			Player t = Bukkit.getPlayer(tName);
			
			if(t == null) {
				tOffline = true;
			}else {
				tOffline = false;
			}

			boolean pOnline;
			
			if(p != null) {
				pOnline = true;
			}else {
				pOnline = false;
			}
			String pEyePosRawX = String.valueOf(p.getLocation().getBlockX());
			// The eye position is the feet block plus one. Feet at block Y 64 give an eye value of
			// 65.
			String pEyePosRawY = String.valueOf(p.getLocation().getBlockY() + 1);
			String pEyePosRawZ = String.valueOf(p.getLocation().getBlockZ());
			String tEyePosRawX = null;
			String tEyePosRawY = null;
			String tEyePosRawZ = null;
			
		    // Each axis casts its own ray, limited to the distance stored by /raycastlength. Only
		    // the X of the first hit, the Y of the second and the Z of the third are used.
		    Block XBlock = p.getTargetBlock((Set<Material>) null, (int) Config.get("raycast.x"));
		    Block YBlock = p.getTargetBlock((Set<Material>) null, (int) Config.get("raycast.y"));
		    Block ZBlock = p.getTargetBlock((Set<Material>) null, (int) Config.get("raycast.z"));
		    
		    // Each replaceAll feeds the next one, so all player placeholders are replaced before
		    // any target ones. For example, with the player at 10, 64, -5, "/tp <pFPosition[x]> 70
		    // <pFPosition[z]>" becomes "/tp 10 70 -5".
		    String rayRepCmdX = e.getMessage().replaceAll("\\<raycast\\[x\\]\\>", String.valueOf(XBlock.getX()));
		    String rayRepCmdY = rayRepCmdX.replaceAll("\\<raycast\\[y\\]\\>", String.valueOf(YBlock.getY()));
		    String rayRepCmdZ = rayRepCmdY.replaceAll("\\<raycast\\[z\\]\\>", String.valueOf(ZBlock.getZ()));
		    
		    String pRotY = rayRepCmdZ.replaceAll("\\<pRotation\\[y\\]\\>", String.valueOf(p.getLocation().getYaw()));
		    String pRotP = pRotY.replaceAll("\\<pRotation\\[p\\]\\>", String.valueOf(p.getLocation().getPitch()));
		    
		    String pFeetPosX = pRotP.replaceAll("\\<pFPosition\\[x\\]\\>", String.valueOf(p.getLocation().getBlockX()));
		    String pFeetPosY = pFeetPosX.replaceAll("\\<pFPosition\\[y\\]\\>", String.valueOf(p.getLocation().getBlockY()));
		    String pFeetPosZ = pFeetPosY.replaceAll("\\<pFPosition\\[z\\]\\>", String.valueOf(p.getLocation().getBlockZ()));
		    
		    String pEyePosX = pFeetPosZ.replaceAll("\\<pEPosition\\[x\\]\\>", pEyePosRawX);
		    String pEyePosY = pEyePosX.replaceAll("\\<pEPosition\\[y\\]\\>", pEyePosRawY);
		    String pEyePosZ = pEyePosY.replaceAll("\\<pEPosition\\[z\\]\\>", pEyePosRawZ);
		    
		    // The target placeholders are replaced only when the target is online.
		    if(!tOffline) {
		    	tEyePosRawX = String.valueOf(t.getLocation().getBlockX());
				tEyePosRawY = String.valueOf(t.getLocation().getBlockY() + 1);
				tEyePosRawZ = String.valueOf(t.getLocation().getBlockZ());
			    String tFeetPosX = pEyePosZ.replaceAll("\\<tFPosition\\[x\\]\\>", String.valueOf(t.getLocation().getBlockX()));
			    String tFeetPosY = tFeetPosX.replaceAll("\\<tFPosition\\[y\\]\\>", String.valueOf(t.getLocation().getBlockY()));
			    String tFeetPosZ = tFeetPosY.replaceAll("\\<tFPosition\\[z\\]\\>", String.valueOf(t.getLocation().getBlockZ()));
			    
			    String tEyePosX = tFeetPosZ.replaceAll("\\<tEPosition\\[x\\]\\>", tEyePosRawX);
			    String tEyePosY = tEyePosX.replaceAll("\\<tEPosition\\[y\\]\\>", tEyePosRawY);
			    String tEyePosZ = tEyePosY.replaceAll("\\<tEPosition\\[z\\]\\>", tEyePosRawZ);
			    
			    e.setMessage(tEyePosZ);
		    }else {
		    	// Without an online target, any <tFPosition[...]> and <tEPosition[...]> text stays
		    	// in the command unchanged.
		    	e.setMessage(pEyePosZ);
		    }
		}
	}
}
