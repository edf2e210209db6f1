// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server as the plug-in sees it: its plugins, scheduler, worlds and online players.
 */
public final class Bukkit {

  private static PluginManager pluginManager;
  private static BukkitScheduler scheduler;
  private static List<World> worlds;
  private static List<Player> players;

  static {
    reset();
  }

  /**
   * Starts an empty server: no plugins, tasks, worlds or players.
   */
  public static void reset() {
    pluginManager = new PluginManager();
    scheduler = new BukkitScheduler();
    worlds = new ArrayList<>();
    players = new ArrayList<>();
  }

  public static PluginManager getPluginManager() {
    return pluginManager;
  }

  public static BukkitScheduler getScheduler() {
    return scheduler;
  }

  public static List<World> getWorlds() {
    return worlds;
  }

  public static List<Player> getOnlinePlayers() {
    return players;
  }

  public static void broadcastMessage(String message) {
    players.forEach(player -> player.sendMessage(message));
  }
}
