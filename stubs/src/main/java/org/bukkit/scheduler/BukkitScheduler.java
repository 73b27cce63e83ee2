// Stand-in for the Bukkit API: queues tasks that the server runs on its main thread at the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
    private final List<Runnable> tasks = new ArrayList<>();

    public void runTask(JavaPlugin plugin, Runnable task)
    {
        tasks.add(task);
    }

    /** Runs the queued tasks on the calling thread, as the server's next tick does. */
    public void tick()
    {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }
}
