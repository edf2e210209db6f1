/*
 * Routes subcommands of one base command: onCommand scans commands in the order addCommand added
 * them, checks the first whose label matches the first argument against its permission if it names
 * one, and runs it with the remaining arguments.
 */
package com.solvelia.ops.api.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of one base command: its first argument picks an added Command by label, and without a
 * match every added command is listed.
 */
public class CommandManager implements CommandExecutor {

  private final String label;
  private final List<Command> commands;

  public CommandManager(String label) {
    this.label = label;
    this.commands = new ArrayList<>();
  }

  public void addCommand(Command command) {
    this.commands.add(command);
  }

  @Override
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String alias, String[] args) {
    for (Command added : this.commands) {
      // Labels compare ignoring case; with no arguments nothing matches, so the usage list
      // follows.
      if (args.length == 0 || !added.getLabel().equalsIgnoreCase(args[0]))
        continue;
      if (!added.getPermissions().isEmpty() && !sender.hasPermission(added.getPermissions())) {
        sender.sendMessage(added.getNoPermsMessage(sender));
        return true;
      }
      // run sees args without the label, e.g. kick bob gives [bob], and its result is returned as
      // is.
      return added.run(sender, Arrays.asList(args).subList(1, args.length));
    }
    for (Command added : this.commands)
      sender.sendMessage(("/" + this.label + " " + added.getLabel() + " " + added.getArgTypes(sender)).trim() + " - "
          + added.getDescription(sender));
    return true;
  }
}
