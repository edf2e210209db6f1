/*
 * Checks CommandManager with one command that needs a permission: a sender without it gets only
 * the refusal, a holder runs it with the label stripped, and a bare base command lists usage.
 */
package com.solvelia.ops.api.commands;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * The permission rule of CommandManager, for another plug-in's command.
 */
class CommandManagerTest {

  @Test
  void permissionIsRequiredWhenSet() {
    List<List<String>> runs = new ArrayList<>();
    CommandManager manager = new CommandManager("ops");
    manager.addCommand(new Command() {
      public String getLabel() {
        return "kick";
      }
      public String getPermissions() {
        return "ops.kick";
      }
      public String getArgTypes(CommandSender sender) {
        return "<name>";
      }
      public String getDescription(CommandSender sender) {
        return "Kick a player.";
      }
      public String getNoPermsMessage(CommandSender sender) {
        return "Not allowed.";
      }
      public boolean run(CommandSender sender, List<String> args) {
        // Records the arguments, then returns false, which shows that onCommand passes run's
        // result through.
        return runs.add(args) && false;
      }
    });
    Player guest = new Player("guest");
    // A refused call still returns true and never reaches run.
    assertTrue(manager.onCommand(guest, null, "ops", new String[] {"kick", "bob"}));
    assertEquals(List.of("Not allowed."), guest.getReceived());
    assertFalse(manager.onCommand(new Player("admin", "ops.kick"), null, "ops", new String[] {"kick", "bob"}));
    assertEquals(List.of(List.of("bob")), runs);
    manager.onCommand(guest, null, "ops", new String[0]);
    // Index 1, because the refusal from the first call is the guest's message 0.
    assertEquals("/ops kick <name> - Kick a player.", guest.getReceived().get(1));
  }
}
