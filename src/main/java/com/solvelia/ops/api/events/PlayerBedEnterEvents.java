/*
 * Relays each bed-enter event to callbacks added at runtime, so other code can react to a player
 * getting into bed without becoming a listener itself.
 */
package com.solvelia.ops.api.events;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.Plugin;

public class PlayerBedEnterEvents implements Listener {

  private final List<Consumer<PlayerBedEnterEvent>> listeners;

  public PlayerBedEnterEvents(Plugin plugin) {
    this.listeners = new ArrayList<>();
    // Registering here means that just building an instance subscribes it to the plugin manager.
    Bukkit.getPluginManager().registerEvents(this, plugin);
  }

  public void addListener(Consumer<PlayerBedEnterEvent> listener) {
    this.listeners.add(listener);
  }

  public List<Consumer<PlayerBedEnterEvent>> getListeners() {
    // This is the live list, so adding to it has the same effect as addListener.
    return this.listeners;
  }

  @EventHandler
  public void playerBedEnter(PlayerBedEnterEvent event) {
    // Callbacks run in the order they were added, and each receives the same event object.
    for (Consumer<PlayerBedEnterEvent> listener : this.listeners)
      listener.accept(event);
  }

}
