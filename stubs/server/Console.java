// Stand-in for the Bukkit API: a console that does the server's part.
package server;

import java.util.Arrays;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts a server with an overworld and a nether, loads the plug-in, and runs the lines typed on
 * standard input.
 */
public class Console {

  private static final String HELP = "Lines: join NAME | NAME /LABEL ARGS... | time T | tick N | bed NAME | leave NAME";

  public static void main(String[] args) throws Exception {
    Bukkit.reset();
    World world = new World(World.Environment.NORMAL);
    Bukkit.getWorlds().add(world);
    Bukkit.getWorlds().add(new World(World.Environment.NETHER));
    JavaPlugin plugin = Bukkit.getPluginManager().loadPlugin();
    System.out.println(HELP);
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) {
      String[] words = in.nextLine().trim().split("\\s+");
      if (words.length == 2 && words[0].equals("join"))
        Bukkit.getOnlinePlayers().add(new Player(words[1]));
      else if (words.length == 2 && words[0].equals("time"))
        world.setTime(Long.parseLong(words[1]));
      else if (words.length == 2 && words[0].equals("tick")) {
        for (long i = Long.parseLong(words[1]); i > 0; i--)
          Bukkit.getScheduler().tick();
        System.out.println("time " + world.getTime());
      } else if (words.length == 2 && words[0].equals("bed") && player(words[1]) != null) {
        PlayerBedEnterEvent event = new PlayerBedEnterEvent(player(words[1]), new Block(world));
        // Unlike Bukkit, which logs a handler's exception and carries on with the event, this
        // stub's callEvent passes it out wrapped in InvocationTargetException, and main then ends
        // the console.
        Bukkit.getPluginManager().callEvent(event);
        System.out.println(event.isCancelled() ? "bed cancelled" : "in bed");
      } else if (words.length == 2 && words[0].equals("leave") && player(words[1]) != null)
        Bukkit.getPluginManager().callEvent(new PlayerBedLeaveEvent());
      else if (words.length > 1 && words[1].startsWith("/") && player(words[0]) != null
          && plugin.getCommand(words[1].substring(1)) != null)
        plugin.getCommand(words[1].substring(1)).execute(player(words[0]), words[1].substring(1),
            Arrays.copyOfRange(words, 2, words.length));
      else
        System.out.println(HELP);
    }
  }

  private static Player player(String name) {
    return Bukkit.getOnlinePlayers().stream().filter(online -> online.getName().equals(name)).findFirst().orElse(null);
  }
}
