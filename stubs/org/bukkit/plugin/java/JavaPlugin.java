// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * The base of a plugin's main class.
 */
public abstract class JavaPlugin implements Plugin {

  /**
   * The commands plugin.yml declares, filled by the loading step.
   */
  public final Map<String, PluginCommand> commands = new HashMap<>();

  public void onEnable() {
  }

  public PluginCommand getCommand(String name) {
    return this.commands.get(name);
  }
}
