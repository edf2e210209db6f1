// Stand-in for the Bukkit API.
package org.bukkit.event.player;

/**
 * A player gets out of a bed.
 */
public class PlayerBedLeaveEvent {
}
