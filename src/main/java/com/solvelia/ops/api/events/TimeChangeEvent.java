/*
 * Immutable value passed to time-change callbacks, telling which world entered which band.
 */
package com.solvelia.ops.api.events;

import com.solvelia.ops.api.Time;

import org.bukkit.World;

public class TimeChangeEvent {

  private World world;
  private Time time;
  /**
   * The world's raw tick time when the change was seen, which is usually later than the start of
   * the band.
   */
  private long exact;

  public TimeChangeEvent(World world, Time time, long exact) {
    this.world = world;
    this.time = time;
    this.exact = exact;
  }

  public World getWorld() {
    return this.world;
  }

  public Time getTime() {
    return this.time;
  }

  public long getExactTime() {
    return this.exact;
  }
}
