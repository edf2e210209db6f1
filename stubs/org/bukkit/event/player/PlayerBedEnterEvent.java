// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * A player lies down in a bed; a cancelled event keeps the player out of it.
 */
public class PlayerBedEnterEvent {

  private final Player player;
  private final Block bed;
  private boolean cancelled;

  public PlayerBedEnterEvent(Player player, Block bed) {
    this.player = player;
    this.bed = bed;
  }

  public Player getPlayer() {
    return this.player;
  }

  public Block getBed() {
    return this.bed;
  }

  public boolean isCancelled() {
    return this.cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
