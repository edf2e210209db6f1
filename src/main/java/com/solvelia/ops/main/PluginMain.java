/*
 * Runs a nightly sleep vote. At SUNSET the vote is reset and every player is offered clickable yes
 * and no links that run the vote subcommands. A bed entry is allowed only when yes votes outnumber
 * no votes. If it is allowed, changeTime pushes world time forward each tick for as long as
 * sleepTime stays true. sleepTime is set at SUNSET and cleared at MORNING, and a bed exit briefly
 * clears it.
 */
package com.solvelia.ops.main;

import com.solvelia.ops.api.Time;
import com.solvelia.ops.api.commands.Command;
import com.solvelia.ops.api.commands.CommandManager;
import com.solvelia.ops.api.events.PlayerBedEnterEvents;
import com.solvelia.ops.api.events.PlayerBedLeaveEvents;
import com.solvelia.ops.api.events.TimeChangeEvents;

import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin {

  CommandManager commands;

  TimeChangeEvents timeEvents;
  PlayerBedEnterEvents bedEnterEvents;
  PlayerBedLeaveEvents bedLeaveEvents;

  /**
   * While true, a running changeTime chain schedules its next step. Turning it false ends the
   * chain after one more step.
   */
  boolean sleepTime = false;

  /**
   * Both counters are zero before any vote. In that case votedNo >= votedYes, so beds are refused.
   */
  int votedNo = 0;
  int votedYes = 0;
  /**
   * The map only ever holds true, so any entry means the player has already voted tonight.
   */
  HashMap<Player, Boolean> voted;

  Time currentTime;

  public void onEnable() {
    this.commands = new CommandManager("vote");
    getCommand("vote").setExecutor(this.commands);

    this.timeEvents = new TimeChangeEvents(this);
    this.bedEnterEvents = new PlayerBedEnterEvents(this);
    this.bedLeaveEvents = new PlayerBedLeaveEvents(this);

    this.voted = new HashMap<>();

    this.commands.addCommand(new Command() {

      @Override
      public String getLabel() {
        return "yes";
      }

      @Override
      public String getArgTypes(CommandSender sender) {
        return "";
      }

      @Override
      public String getDescription(CommandSender sender) {
        return "Vote to allow sleeping.";
      }

      @Override
      public String getPermissions() {
        return "";
      }

      @Override
      public String getNoPermsMessage(CommandSender sender) {
        return "";
      }

      @Override
      public boolean run(CommandSender sender, List<String> args) {
        // A single map covers both subcommands, so a player who voted no cannot also vote yes.
        if (PluginMain.this.voted.get(sender) != null && PluginMain.this.voted.get(sender))
          sender.sendMessage("§cUh oh, you've already voted tonight.");
        else {
          PluginMain.this.voted.put((Player) sender, true);
          Bukkit.broadcastMessage("§a" + sender.getName() + "§f has voted to sleep.");
          PluginMain.this.votedYes++;
          // The message is sent only when yes votes strictly exceed no votes. With 2 yes and 2 no
          // nothing is sent, and beds stay refused.
          if (PluginMain.this.votedYes > PluginMain.this.votedNo)
            Bukkit.broadcastMessage("§aThe night can be slept away.");
        }
        return true;
      }

    });

    this.commands.addCommand(new Command() {

      @Override
      public String getLabel() {
        return "no";
      }

      @Override
      public String getArgTypes(CommandSender sender) {
        return "";
      }

      @Override
      public String getDescription(CommandSender sender) {
        return "Vote to disallow sleeping.";
      }

      @Override
      public String getPermissions() {
        return "";
      }

      @Override
      public String getNoPermsMessage(CommandSender sender) {
        return "";
      }

      @Override
      public boolean run(CommandSender sender, List<String> args) {
        // The same check as in the yes command, so each player gets one vote of either kind per
        // night.
        if (PluginMain.this.voted.get(sender) != null && PluginMain.this.voted.get(sender))
          sender.sendMessage("§cUh oh, you've already voted tonight.");
        else {
          PluginMain.this.voted.put((Player) sender, true);
          Bukkit.broadcastMessage("§a" + sender.getName() + "§f has voted to not sleep.");
          PluginMain.this.votedNo++;
        }
        return true;
      }

    });

    this.timeEvents.addListener(event -> {
      this.currentTime = event.getTime();
      // The counters and the voted map reset at SUNSET; the map clears again at MORNING.
      if (this.currentTime.equals(Time.SUNSET)) {
        this.sleepTime = true;
        this.votedNo = 0;
        this.votedYes = 0;
        this.voted.clear();
        Bukkit.getOnlinePlayers()
            .forEach(player -> player.spigot().sendMessage(
                new ComponentBuilder("It's night time, should we allow one player to sleep? ").append("Yes")
                    .color(ChatColor.GREEN)
                    .event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/vote yes")).append(" ").append("No")
                    .color(ChatColor.RED)
                    .event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/vote no")).append(".").create()));
      }
      if (this.currentTime.equals(Time.MORNING)) {
        this.sleepTime = false;
        this.voted.clear();
      }
    });

    this.bedEnterEvents.addListener(event -> {
      // A tie, including 0 to 0, cancels the bed entry.
      if (this.votedNo >= this.votedYes)
        event.setCancelled(true);
      // This is called even when the entry was cancelled. In that case the scheduled step deals 1
      // damage once and does not repeat.
      changeTime(event.getPlayer(), event.getBed().getWorld());
    });

    this.bedLeaveEvents.addListener(event -> {
      // Clearing sleepTime here makes the pending changeTime step, one tick away, see false and
      // stop. Otherwise the time would keep advancing after the player left bed.
      if (this.currentTime.equals(Time.SUNSET) || this.currentTime.equals(Time.MIDNIGHT))
        this.sleepTime = false;
      // The 2-tick delay lets the 1-tick step run and stop before sleepTime is turned back on.
      // This applies only if the world is still in SUNSET or MIDNIGHT.
      Bukkit.getScheduler().scheduleSyncDelayedTask(this, () -> {
        if (this.currentTime.equals(Time.SUNSET) || this.currentTime.equals(Time.MIDNIGHT))
          this.sleepTime = true;
      }, 2);
    });
  }

  // Each tick: hurt the sleeper if the vote failed, otherwise fast-forward time while sleeping is allowed
  public void changeTime(Player player, World world) {
    // The vote is checked again on every step, so if no votes catch up with yes votes while a
    // player sleeps, the next step deals damage and the chain ends.
    Bukkit.getScheduler().scheduleSyncDelayedTask(this, () -> {
      if (this.votedNo >= this.votedYes)
        player.damage(1D);
      else {
        // Each step adds 40 ticks. Going from 13000 to 24000 takes about 275 steps, roughly 14
        // seconds. Because MORNING is only detected on the once-a-second poll, the time can pass a
        // little beyond the point where sleepTime is cleared.
        world.setTime(world.getTime() + 40);
        if (this.sleepTime)
          changeTime(player, world);
      }
    }, 1);
  }
}
