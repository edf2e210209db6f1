/*
 * Runs the plug-in's sleep vote end to end on the stub server: each test starts with one
 * overworld, alice and bob online, and the plug-in loaded and enabled, then drives it through the
 * vote command, bed events and ticks. The tick helper also asserts the overworld's time
 * afterwards, which is how fast-forwarding is measured, since each stub tick adds only 1.
 */
package com.solvelia.ops.main;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The vote's jobs, with the plug-in loaded from plugin.yml on the stand-in server.
 */
class PluginMainTest {

  private final World world = new World(World.Environment.NORMAL);
  private final Player alice = new Player("alice");
  private final Player bob = new Player("bob");
  private JavaPlugin plugin;

  @BeforeEach
  void start() throws Exception {
    // Reset first, so the previous test's tasks and listeners go with the old scheduler and
    // plug-in manager.
    Bukkit.reset();
    Bukkit.getWorlds().add(this.world);
    Bukkit.getOnlinePlayers().addAll(List.of(this.alice, this.bob));
    this.plugin = Bukkit.getPluginManager().loadPlugin();
  }

  private void vote(Player player, String choice) {
    this.plugin.getCommand("vote").execute(player, "vote", new String[] {choice});
  }

  private void tick(int ticks, long thenTime) {
    for (int i = 0; i < ticks; i++)
      Bukkit.getScheduler().tick();
    assertEquals(thenTime, this.world.getTime());
  }

  private boolean bed(Player player) throws Exception {
    PlayerBedEnterEvent event = new PlayerBedEnterEvent(player, new Block(this.world));
    Bukkit.getPluginManager().callEvent(event);
    return event.isCancelled();
  }

  private String last(Player player) {
    return player.getReceived().get(player.getReceived().size() - 1);
  }

  @Test
  void sunsetAsksEveryPlayer() {
    this.world.setTime(12515);
    tick(1, 12516);
    // The stub prints a chat component's click command in angle brackets, hence the Yes</vote yes>
    // form.
    for (Player player : List.of(this.alice, this.bob))
      assertTrue(last(player).matches("It's night time, .*Yes</vote yes>.*No</vote no>.*"), last(player));
  }

  @Test
  void votesAreCountedOncePerNight() {
    vote(this.alice, "yes");
    assertEquals(List.of("§aalice§f has voted to sleep.", "§aThe night can be slept away."), this.bob.getReceived());
    vote(this.bob, "no");
    assertEquals("§abob§f has voted to not sleep.", last(this.alice));
    vote(this.bob, "yes");
    assertEquals("§cUh oh, you've already voted tonight.", last(this.bob));
    // Three: alice's vote and the verdict, then bob's no; the tie brings no verdict, and bob's
    // refused repeat reaches only bob.
    assertEquals(3, this.alice.getReceived().size());
  }

  @Test
  void winningVoteFastForwardsUntilTheSleeperLeaves() throws Exception {
    this.world.setTime(12600);
    tick(1, 12601);
    vote(this.alice, "yes");
    assertFalse(bed(this.alice));
    // Over these 5 ticks the stub adds 5 and the plug-in 200: 12601 + 205 = 12806.
    tick(5, 12601 + 5 * 41);
    Bukkit.getPluginManager().callEvent(new PlayerBedLeaveEvent());
    // The four ticks after leaving add 44 in all: 4 from the stub and 40 from the plug-in.
    tick(4, 12806 + 41 + 3);
  }

  @Test
  void tieKeepsTheSleeperOutAndHurts() throws Exception {
    this.world.setTime(12600);
    tick(1, 12601);
    assertTrue(bed(this.alice));
    tick(1, 12602);
    // Stub players start at 20 health, so the refused sleeper has taken 1 damage; the check after
    // three more ticks shows no more.
    assertEquals(19, this.alice.getHealth());
    tick(3, 12605);
    assertEquals(19, this.alice.getHealth());
  }

  @Test
  void morningLetsPlayersVoteAgain() {
    this.world.setTime(12600);
    tick(1, 12601);
    vote(this.alice, "yes");
    this.world.setTime(100);
    // Time 100 plus 20 ticks gives 120, so the plug-in adds nothing in daytime; the accepted
    // second yes below shows the night's record was cleared.
    tick(20, 120);
    vote(this.alice, "yes");
    assertEquals("§aThe night can be slept away.", last(this.alice));
  }

  @Test
  void voteListsItsCommandsAndIgnoresCase() {
    vote(this.alice, "maybe");
    assertEquals(List.of("/vote yes - Vote to allow sleeping.", "/vote no - Vote to disallow sleeping."),
        this.alice.getReceived());
    vote(this.alice, "YES");
    assertEquals("§aalice§f has voted to sleep.", this.bob.getReceived().get(0));
  }
}
