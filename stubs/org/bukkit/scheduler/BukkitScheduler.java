// Stand-in for the Paper server API (org.bukkit.scheduler.BukkitScheduler): tasks due after a number of ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long tick;

    /**
     * Ignores the plugin and returns no task, unlike Bukkit's cancellable BukkitTask.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(Map.entry(tick + Math.max(1, delay), task));
    }

    //Moves on one tick and hands back the tasks that are due, for the server's main thread to run
    public List<Runnable> nextTick() {
        tick++;
        List<Runnable> due = tasks.stream().filter(task -> task.getKey() <= tick).map(Map.Entry::getValue).toList();
        tasks.removeIf(task -> task.getKey() <= tick);
        return due;
    }
}
