// Stand-in for the Bukkit server: loads a plugin jar, enables it, fires respawns and disables it.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    /** Creates the main class that plugin.yml names, with its data folder pluginsFolder/name. */
    public JavaPlugin load(File jar, File pluginsFolder) throws Exception
    {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml"))
        {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        return plugin;
    }

    /** Respawns a player at health 0, then gives full food and health and runs the next tick. */
    public Player respawn(String name) throws Exception
    {
        Player player = new Player(name);
        pluginManager.callEvent(new PlayerRespawnEvent(player));
        player.setFoodLevel(20);
        player.setHealth(20);
        scheduler.tick();
        return player;
    }

    /** Arguments: the plugin jar, then the names of the players to respawn. */
    public static void main(String[] args) throws Exception
    {
        Server server = new Server();
        JavaPlugin plugin = server.load(new File(args[0]), new File("plugins"));
        plugin.onEnable();
        for (int i = 1; i < args.length; i++)
        {
            Player player = server.respawn(args[i]);
            System.out.println(player.getName() + ": health " + player.getHealth() + ", food " + player.getFoodLevel());
        }
        plugin.onDisable();
    }
}
