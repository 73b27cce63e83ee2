package com.valrevio.xdivoxx.deathcurse;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * This class will load the configurator
 * which create the config.yml file if it
 * does not exist, will adapt changes between 
 * the last version of the plugin and the 
 * new one and will provide access to its 
 * values. 
 */
public class DeathCurse extends JavaPlugin{

    private DeathListener listener;
    private ConfigPlugin configurator;

    @Override
    public void onEnable() {
    	// The configurator must exist before createConfig uses it.
    	configurator = new ConfigPlugin(this);
    	createConfig();
        // The listener is built after createConfig, so it holds the config object that has already
        // been loaded.
        listener = new DeathListener(this);
        getServer().getPluginManager().registerEvents(listener, this);
    }

    @Override
    public void onDisable() {
        // Nothing here
    }
    
    private void createConfig()
    {
    	// Create config file and/or copy the default values to it if it does not exist
        this.saveDefaultConfig();
        // This reads config.yml from disk, so the version check sees the file's own value.
        this.reloadConfig();
                
        // Check if the config.yml version matches the one expected by this plugin
        if(this.getConfig().getInt("config-version") != configurator.getConfigVersion())
        {
        	this.getLogger().info("Config version difference"); // Debug
        	
        	// Update config.yml by restoring all the values
        	configurator.updateDefaultConfigValues();
        }
        else
        	this.getLogger().info("Config version does not differ."); // Debug
        
        // Set the default values only for absent values in config.yml
        configurator.setDefaultConfigValues();
    }
}
