// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Runs tasks on server ticks, in the order they were scheduled.
 */
public class BukkitScheduler {

  private final List<Task> tasks = new ArrayList<>();
  private long tick;

  private static class Task {
    Runnable runnable;
    long due;
    long period;
  }

  public void scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
    Task task = new Task();
    task.runnable = runnable;
    task.due = this.tick + Math.max(delay, 1);
    task.period = period;
    this.tasks.add(task);
  }

  public void scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
    scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
  }

  /**
   * One server tick: runs the tasks that are due, then moves every world's time on by one.
   */
  public void tick() {
    this.tick++;
    for (Task task : new ArrayList<>(this.tasks)) {
      if (task.due != this.tick)
        continue;
      if (task.period > 0)
        task.due += task.period;
      else
        this.tasks.remove(task);
      task.runnable.run();
    }
    Bukkit.getWorlds().forEach(world -> world.setTime(world.getTime() + 1));
  }
}
