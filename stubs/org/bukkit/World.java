// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * A world whose time of day runs from 0 to 23999.
 */
public class World {

  public enum Environment {
    NORMAL, NETHER, THE_END
  }

  private final Environment environment;
  private long time;

  public World(Environment environment) {
    this.environment = environment;
  }

  public Environment getEnvironment() {
    return this.environment;
  }

  public long getTime() {
    return this.time;
  }

  public void setTime(long time) {
    this.time = Math.floorMod(time, 24000L);
  }
}
