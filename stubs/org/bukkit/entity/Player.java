// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

/**
 * An online player; what the player receives is printed with the name and kept in order.
 */
public class Player implements CommandSender {

  private final String name;
  private final Set<String> permissions;
  private final List<String> received;
  private double health;

  public Player(String name, String... permissions) {
    this.name = name;
    this.permissions = Set.of(permissions);
    this.received = new ArrayList<>();
    this.health = 20;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public void sendMessage(String message) {
    System.out.println("[" + this.name + "] " + message);
    this.received.add(message);
  }

  @Override
  public boolean hasPermission(String permission) {
    return this.permissions.contains(permission);
  }

  public List<String> getReceived() {
    return this.received;
  }

  public double getHealth() {
    return this.health;
  }

  public void damage(double amount) {
    this.health -= amount;
  }

  public Spigot spigot() {
    return new Spigot();
  }

  /**
   * Chat components, received as their text with each part's click command after it.
   */
  public class Spigot {

    public void sendMessage(BaseComponent... components) {
      StringBuilder text = new StringBuilder();
      for (BaseComponent component : components) {
        text.append(component.toPlainText());
        if (component.getClickEvent() != null)
          text.append("<").append(component.getClickEvent().getValue()).append(">");
      }
      Player.this.sendMessage(text.toString());
    }
  }
}
