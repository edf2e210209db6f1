/*
 * Polls every overworld once a second, sorts its tick time into a band, and tells callbacks when a
 * world's band differs from the one stored for it. The times map holds the last band per world. On
 * the first poll for a world there is nothing stored yet, so callbacks fire at once.
 */
package com.solvelia.ops.api.events;

import com.solvelia.ops.api.Time;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class TimeChangeEvents {

  private final List<Consumer<TimeChangeEvent>> listeners;
  private HashMap<World, Time> times;

  public TimeChangeEvents(Plugin plugin) {
    this.listeners = new ArrayList<>();
    this.times = new HashMap<>();

    // Every second, map each overworld's tick time to a time of day and notify on change
    Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> Bukkit.getWorlds().forEach(world -> {
      if (!world.getEnvironment().equals(World.Environment.NORMAL))
        return;
      Time timeOfDay = null;
      // For example, tick 13000 is above 12514 and at most 18000, so it maps to SUNSET. Each
      // boundary belongs to the earlier band, so tick 6000 maps to MORNING.
      if (world.getTime() >= 0 && world.getTime() <= 6000)
        timeOfDay = Time.MORNING;
      else if (world.getTime() > 6000 && world.getTime() <= 12514)
        timeOfDay = Time.NOON;
      else if (world.getTime() > 12514 && world.getTime() <= 18000)
        timeOfDay = Time.SUNSET;
      else if (world.getTime() > 18000 && world.getTime() <= 24000)
        timeOfDay = Time.MIDNIGHT;
      // A world with no stored band is being seen for the first time, so it always produces an
      // event.
      if (this.times.get(world) == null) {
        this.times.put(world, timeOfDay);
        changeTime(new TimeChangeEvent(world, timeOfDay, world.getTime()));
      } else {
        // put returns the band stored before this poll, and that old band is compared with the new
        // one.
        Time oldTime = this.times.put(world, timeOfDay);
        if(!oldTime.equals(timeOfDay))
          changeTime(new TimeChangeEvent(world, timeOfDay, world.getTime()));
      }
    }), 0, 20);
  }

  public void addListener(Consumer<TimeChangeEvent> listener) {
    this.listeners.add(listener);
  }

  public List<Consumer<TimeChangeEvent>> getListeners() {
    return this.listeners;
  }

  /**
   * Runs the callbacks right away on the calling thread. The poller calls it on the main server
   * thread.
   */
  public void changeTime(TimeChangeEvent event) {
    this.listeners.forEach(listener -> listener.accept(event));
  }

}
