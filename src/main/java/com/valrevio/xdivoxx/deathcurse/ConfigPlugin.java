/*
 * Moves a user's config.yml onto the default layout bundled in the jar while keeping the user's
 * values, and registers in-memory defaults for missing keys. updateDefaultConfigValues renames
 * config.yml to config.old.yml, lets the plugin write a fresh default config.yml, and reads the
 * old top-level values. It then rewrites each matching "key:" line of the new file with the old
 * value, and deletes the old copy. DeathCurse calls the update only when the stored config-version
 * differs from getConfigVersion, and then calls setDefaultConfigValues.
 */
package com.valrevio.xdivoxx.deathcurse;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import com.valrevio.xdivoxx.deathcurse.utils.ValuesUtils;

/**
 * This class will update any change in
 * config.yml on new versions of this plugin,
 * add default values and let access to them.
 */
public class ConfigPlugin
{
	private final DeathCurse plugin;
	
	/**
	 * Compared with the config-version read from config.yml; any difference triggers
	 * updateDefaultConfigValues.
	 */
	private final int configVersion = 2;
	
	public ConfigPlugin(DeathCurse plugin) {
        this.plugin = plugin;
    }
	
	public void setDefaultConfigValues()
	{
		FileConfiguration config = plugin.getConfig();
		
		// These defaults only answer lookups for keys absent from the loaded file and are not
		// written to disk here.
		config.addDefault("config-version", 1);
		config.addDefault("health", ValuesUtils.DEFAULT_CONFIG_HEALTH);
		config.addDefault("hunger", ValuesUtils.DEFAULT_CONFIG_HUNGER);
	}
		
	public void updateDefaultConfigValues()
	{
		// 1. Delete the config.old.yml file
		attemptToDeleteOldConfigFile();
	
		// 2. Rename config.yml -> config.old.yml
		File oldConfigFile = new File(plugin.getDataFolder().getPath(), "config.yml");
		// The rename has to come first, because saveDefaultConfig only copies the jar's file when
		// config.yml is absent; if the rename fails, the existing file is left as it is.
		boolean renameResult = oldConfigFile.renameTo(new File(plugin.getDataFolder().getPath(), "config.old.yml"));
				
		if(renameResult)
		{
			// 3. Save the default config.yml from the .jar
			plugin.saveDefaultConfig();
			
			oldConfigFile = new File(plugin.getDataFolder().getPath(), "config.old.yml");
			FileConfiguration oldConfig = YamlConfiguration.loadConfiguration(oldConfigFile);
			
			// 4. Get all user input
			Map<String, Object> userInputOldFile = oldConfig.getValues(false);
			
			// 5. Get default file lines
			ArrayList<String> defaultFileLines = new ArrayList<>();
			
			try(Scanner s = new Scanner(new File(plugin.getDataFolder().getPath(), "config.yml")))
			{
				while(s.hasNextLine())
					defaultFileLines.add(s.nextLine());
			}
			catch(FileNotFoundException e)
			{
				plugin.getLogger().warning("It could not be possible find the config.yml file");
				e.printStackTrace();
			}
			
			// 6. Manipulate each line from the file and restore the user input
			ArrayList<String> newDefaultFileLines = new ArrayList<>();
			
			for(String line : defaultFileLines)
			{				
				String newLine = line;
				
				for(Map.Entry<String, Object> entry : userInputOldFile.entrySet())
				{								
					// For example, with a default line "health: 1.0" and an old value of 5.0, the
					// line becomes "health: 5.0". config-version is skipped so the jar's new
					// version number survives, and comment lines are copied unchanged.
					if(line.startsWith(entry.getKey() + ":") && !line.startsWith("config-version:"))
						newLine = entry.getKey() + ": " + entry.getValue();
				}
				
				newDefaultFileLines.add(newLine);
			}
			
			try(BufferedWriter writer = new BufferedWriter(new FileWriter(plugin.getDataFolder() + File.separator + "config.yml")))
			{
				for(String line : newDefaultFileLines)
				{			
					writer.write(line + "\n");
				}
			}
			catch(IOException e)
			{
				plugin.getLogger().warning("Problem encountered when writing to file");
                e.printStackTrace();
			}
		}
		else
			plugin.getLogger().warning("It could not be possible to rename the config file");
		
		// 7. Delete config.old.yml file
		attemptToDeleteOldConfigFile();
	}
	
	private void attemptToDeleteOldConfigFile()
	{
		// It may throw an IOException
		try
		{
			// deleteIfExists makes a missing file a no-op rather than an error.
			Files.deleteIfExists(new File(plugin.getDataFolder().getPath(), "config.old.yml").toPath());
		}
		catch(IOException e)
		{
			plugin.getLogger().warning("It could not be possible to delete the config.old.yml file");
			e.printStackTrace();
		}
	}
	
	public int getConfigVersion()
	{
		return configVersion;
	}
}
