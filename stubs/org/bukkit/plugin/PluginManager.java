// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugin that plugin.yml names and passes events to the listeners it registers.
 */
public class PluginManager {

  private final List<Listener> listeners = new ArrayList<>();

  public void registerEvents(Listener listener, Plugin plugin) {
    this.listeners.add(listener);
  }

  /**
   * Calls every registered @EventHandler method whose parameter takes the event.
   */
  public void callEvent(Object event) throws ReflectiveOperationException {
    for (Listener listener : this.listeners)
      for (Method method : listener.getClass().getMethods())
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
            && method.getParameterTypes()[0].isInstance(event))
          method.invoke(listener, event);
  }

  /**
   * The server's loading step: reads plugin.yml from the class path, creates its main class with the
   * commands it declares, and enables it.
   */
  @SuppressWarnings("unchecked")
  public JavaPlugin loadPlugin() throws Exception {
    Map<String, Object> description;
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
      description = new Yaml().load(in);
    }
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
    Map<String, Object> commands = (Map<String, Object>) description.get("commands");
    commands.keySet().forEach(name -> plugin.commands.put(name, new PluginCommand()));
    plugin.onEnable();
    return plugin;
  }
}
