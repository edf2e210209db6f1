// Stand-in for the Bukkit API.
package org.bukkit.command;

/**
 * Runs a command that a plugin declares.
 */
public interface CommandExecutor {

  boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
