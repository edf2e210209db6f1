/*
 * Checks that TimeChangeEvents notifies its listener only when the overworld's phase changes,
 * starting with MORNING at time 0 on the first poll, while the nether added beside it raises
 * nothing.
 */
package com.solvelia.ops.api.events;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/**
 * The phase rule of TimeChangeEvents, polled by the stand-in server every 20 ticks.
 */
class TimeChangeEventsTest {

  @Test
  void eventsComeOnlyWhenAnOverworldChangesPhase() {
    Bukkit.reset();
    World world = new World(World.Environment.NORMAL);
    Bukkit.getWorlds().addAll(List.of(world, new World(World.Environment.NETHER)));
    List<String> seen = new ArrayList<>();
    new TimeChangeEvents(new Plugin() {}).addListener(event -> seen.add(event.getTime() + " " + event.getExactTime()));
    Bukkit.getScheduler().tick();
    for (long time : new long[] {6000, 6001, 12514, 12515, 18000, 18001}) {
      for (int i = 0; i < 19; i++)
        Bukkit.getScheduler().tick();
      // The stub runs due tasks before advancing time, so each poll sees exactly this value; the
      // pairs show that 6000, 12514 and 18000 still belong to the earlier phase.
      world.setTime(time);
      Bukkit.getScheduler().tick();
    }
    assertEquals(List.of("MORNING 0", "NOON 6001", "SUNSET 12515", "MIDNIGHT 18001"), seen);
  }
}
