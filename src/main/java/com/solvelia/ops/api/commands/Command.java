/*
 * Contract for one subcommand, covering its label, permission string, per-sender help and
 * no-permission text, and a run method that gets the sender and the argument list.
 */
package com.solvelia.ops.api.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface Command {

  String getLabel();
  String getPermissions();
  String getArgTypes(CommandSender sender);
  String getDescription(CommandSender sender);
  String getNoPermsMessage(CommandSender sender);
  
  boolean run(CommandSender sender, List<String> args);
}
