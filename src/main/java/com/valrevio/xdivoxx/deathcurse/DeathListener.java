package com.valrevio.xdivoxx.deathcurse;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

import com.valrevio.xdivoxx.deathcurse.utils.ValuesUtils;

/**
 * This class will set the health and hunger of
 * a respawned player to the configured cursed values.
 */
public class DeathListener implements Listener {
	
	private final DeathCurse plugin;
	private final FileConfiguration config;
	
	/**
	 * The config object is stored, but health and hunger are read again on every respawn.
	 */
	public DeathListener(DeathCurse plugin) {
		this.plugin = plugin; // Ref for the server
		this.config = plugin.getConfig();
	}
	
	/**
	 * Method that take any player who respawns
	 * and set its health and hunger with the configured values.
	 * @param respawnEvent Generated when the player comes back to life.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
    public void registerPlayerDeath(PlayerRespawnEvent respawnEvent)
	{		
		plugin.getServer().getScheduler().runTask(plugin, new Runnable(){
			
			@Override
			public void run() {
				// This runs on the server's main thread at the next tick, when the respawned player's
				// health is no longer 0, and applies the configured values.
				double newHealth = config.getDouble("health");
				int newHunger = config.getInt("hunger");
								
				// Ignore event and wait - It could be better if we would look for a better way to do this
				while(respawnEvent.getPlayer().getHealth() == 0);
				
				// A configured value above the ceiling of 20 falls back to 1. For example, health
				// 25 becomes 1.0. There is no lower bound here.
				if(newHealth <= ValuesUtils.DEFAULT_MAXHEALTH)
					respawnEvent.getPlayer().setHealth(newHealth);
				else
					respawnEvent.getPlayer().setHealth(ValuesUtils.DEFAULT_CONFIG_HEALTH);
				
				// The same rule applies to hunger: 30 becomes 1.
				if(newHunger <= ValuesUtils.DEFAULT_MAXHUNGER)
					respawnEvent.getPlayer().setFoodLevel(newHunger);
				else
					respawnEvent.getPlayer().setFoodLevel(ValuesUtils.DEFAULT_CONFIG_HUNGER);
			}
		});
    }
}
