// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.World;

/**
 * A block in a world, such as a bed.
 */
public class Block {

  private final World world;

  public Block(World world) {
    this.world = world;
  }

  public World getWorld() {
    return this.world;
  }
}
