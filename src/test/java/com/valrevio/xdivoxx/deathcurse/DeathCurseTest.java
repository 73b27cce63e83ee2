/*
 * Tests drive the plugin through the stub Server. start optionally writes config.yml, loads
 * target/classes, enables the plugin and respawns one player. Respawn resets food and health to 20
 * before it runs one scheduler tick, so the asserted values are whatever the plugin applies in
 * that tick. Several tests also compare the config file left on disk.
 */
package com.valrevio.xdivoxx.deathcurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test loads the plugin as the server does, on a config.yml of the given lines or none,
 * and respawns a player.
 */
public class DeathCurseTest
{
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private Player start(String... configLines) throws Exception
    {
        // With no lines the folder stays empty, so enabling must create config.yml itself.
        if (configLines.length > 0)
        {
            config().getParentFile().mkdirs();
            Files.write(config().toPath(), List.of(configLines));
        }
        Server server = new Server();
        // The data folder is the plugins root plus the name in plugin.yml, which config() takes to
        // be DeathCurse.
        server.load(new File("target/classes"), plugins.getRoot()).onEnable();
        return server.respawn("Steve");
    }

    private File config()
    {
        return new File(plugins.getRoot(), "DeathCurse/config.yml");
    }

    private void assertCursed(double health, int food, Player player)
    {
        // A delta of 0 demands the exact value, such as 6.5 and not 6.4.
        assertEquals(health, player.getHealth(), 0);
        assertEquals(food, player.getFoodLevel());
    }

    @Test
    public void enableWritesBundledConfig() throws Exception
    {
        assertCursed(1.0, 1, start());
        assertEquals(List.of("config-version: 2", "health: 1.0", "hunger: 1"), Files.readAllLines(config().toPath()));
    }

    @Test
    public void updateKeepsUserValuesOfBundledKeys() throws Exception
    {
        assertCursed(4.0, 7, start("config-version: 1", "health: 4.0", "hunger: 7", "extra: x"));
        assertEquals(List.of("config-version: 2", "health: 4.0", "hunger: 7"), Files.readAllLines(config().toPath()));
        assertFalse(new File(config().getParentFile(), "config.old.yml").exists());
    }

    @Test
    public void sameVersionLeavesConfigAsItWas() throws Exception
    {
        List<String> lines = List.of("config-version: 2", "health: 6.5", "extra: x");
        start(lines.toArray(new String[0]));
        assertEquals(lines, Files.readAllLines(config().toPath()));
    }

    @Test
    public void absentKeysAnswerDefaults() throws Exception
    {
        assertCursed(1.0, 1, start("config-version: 2"));
    }

    @Test
    public void valuesAboveTwentyFallBackToOne() throws Exception
    {
        assertCursed(6.5, 1, start("config-version: 2", "health: 6.5", "hunger: 30"));
        // Each start overwrites config.yml and builds a new Server, so hunger 30 gives food 1 and
        // health 20.5 gives 1.0 independently.
        assertCursed(1.0, 7, start("config-version: 2", "health: 20.5", "hunger: 7"));
    }
}
