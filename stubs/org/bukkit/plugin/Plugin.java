// Stand-in for the Bukkit API.
package org.bukkit.plugin;

/**
 * A plugin the server has loaded.
 */
public interface Plugin {
}
