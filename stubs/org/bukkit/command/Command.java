// Stand-in for the Bukkit API.
package org.bukkit.command;

/**
 * A command the server knows.
 */
public abstract class Command {
}
