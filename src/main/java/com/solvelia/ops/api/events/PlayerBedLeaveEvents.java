/*
 * Relays each bed-leave event to callbacks added at runtime, so other code can react to a player
 * leaving bed without becoming a listener itself.
 */
package com.solvelia.ops.api.events;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.plugin.Plugin;

public class PlayerBedLeaveEvents implements Listener {

  private final List<Consumer<PlayerBedLeaveEvent>> listeners;

  public PlayerBedLeaveEvents(Plugin plugin) {
    this.listeners = new ArrayList<>();
    // Registering here means that just building an instance subscribes it to the plugin manager.
    Bukkit.getPluginManager().registerEvents(this, plugin);
  }

  public void addListener(Consumer<PlayerBedLeaveEvent> listener) {
    this.listeners.add(listener);
  }

  public List<Consumer<PlayerBedLeaveEvent>> getListeners() {
    // This is the live list, so adding to it has the same effect as addListener.
    return this.listeners;
  }

  @EventHandler
  public void playerBedLeave(PlayerBedLeaveEvent event) {
    // Callbacks run in the order they were added, and each receives the same event object.
    for (Consumer<PlayerBedLeaveEvent> listener : this.listeners)
      listener.accept(event);
  }
}
