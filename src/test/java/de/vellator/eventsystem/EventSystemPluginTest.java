/*
 * Runs the plug-in end to end on the stub Server: before each test a fresh server loads it into a
 * new temporary plugins folder, and Anna and Bob join. Console lines stand for input, "NAME /cmd
 * args" for a player and "/cmd args" for the console, and server.tick() runs the timed tasks once.
 * Checks read each stub Player's logged lines or its current game mode, health or display name.
 */
package de.vellator.eventsystem;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EventSystemPluginTest {

    /**
     * The reply when a named target is not online, as HealCommand sends it; Carl never joins these
     * servers except in the first test, so commands aimed at him should end with this line to
     * Anna.
     */
    static final String OFFLINE = "[Anna] message: [§eEvent§cSystem§f] §cDer Spieler ist nicht online";

    /**
     * JUnit gives each test an empty folder, so the plug-in starts without a config.yml and the
     * default one is written again.
     */
    @TempDir
    File plugins;
    Server server;
    Player anna;
    Player bob;

    @BeforeEach
    void start() throws Exception {
        // The Server constructor points Bukkit at this server, so Bukkit.getPlayer in join and in
        // the plug-in sees its players.
        server = new Server(plugins);
        anna = join("Anna");
        bob = join("Bob");
    }

    Player join(String name) throws Exception {
        server.console("join " + name);
        return Bukkit.getPlayer(name);
    }

    static String last(Player player) {
        return player.lines.get(player.lines.size() - 1);
    }

    /**
     * Counts lines holding part anywhere, so a repeated identical line counts each time.
     */
    static long count(Player player, String part) {
        return player.lines.stream().filter(line -> line.contains(part)).count();
    }

    @Test
    void startWritesConfigAndBindsCommandsAndFlagsSwitchPartsOff() throws Exception {
        assertTrue(Files.readString(new File(plugins, "EventSystem/config.yml").toPath()).contains("joinadd: true"));
        for (String command : List.of("gmc", "gms", "heal", "test", "eventstart", "raus", "rein")) {
            assertNotNull(EventSystemPlugin.getPlugin().getCommand(command).getExecutor(), command);
        }

        // With all four flags off, a second server starts on the same folder; saveDefaultConfig
        // keeps the existing file, so the new plug-in reads false flags, and Carl joins this
        // server.
        Files.writeString(new File(plugins, "EventSystem/config.yml").toPath(),
                "eventstart: false\nevent: false\ntodessystem: false\njoinadd: false\n");
        server = new Server(plugins);
        Player carl = join("Carl");
        server.console("respawn Carl");
        assertEquals(GameMode.SURVIVAL, carl.getGameMode());
        assertEquals("Carl", carl.getDisplayName());
        server.console("Carl /eventstart");
        // The stub server answers a command with no bound executor as unknown, so this shows the
        // plug-in bound none to eventstart.
        assertEquals("[Carl] message: Unknown command: eventstart", last(carl));
    }

    @Test
    void gameModeOnSelfAndOnTarget() throws Exception {
        server.console("Anna /gmc");
        assertEquals(GameMode.CREATIVE, anna.getGameMode());
        server.console("Anna /gms");
        assertEquals(GameMode.SURVIVAL, anna.getGameMode());
        server.console("Anna /gmc Bob");
        assertEquals(GameMode.CREATIVE, bob.getGameMode());
        server.console("/gms Bob");
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        assertEquals("[Bob] message: [§eEvent§cSystem§f] §aDu bist im §cSurvival-Modus", last(bob));
        server.console("Anna /gmc Carl");
        assertEquals(OFFLINE, last(anna));
    }

    @Test
    void healOnSelfAndOnTarget() throws Exception {
        for (Player player : List.of(anna, bob)) {
            player.setHealth(5);
            server.console(player == anna ? "Anna /heal" : "/heal Bob");
            assertEquals(20, player.getHealth());
            // Exactly one food line per player, since each is healed once in this loop.
            assertEquals(1, count(player, "food: 20"));
            assertTrue(last(player).endsWith("§aDu wurdest geheilt"));
        }
        server.console("Anna /heal Carl");
        assertEquals(OFFLINE, last(anna));
    }

    @Test
    void testShowsFourGreenBurstsToTheTarget() throws Exception {
        server.console("Anna /test Bob");
        assertEquals(0, count(anna, "particles"));
        // distinct() drops repeated lines, and each line includes the location, so four means four
        // different burst positions.
        List<String> bursts = bob.lines.stream().filter(line -> line.contains("particles: 50 REDSTONE")
                && line.endsWith("DustOptions[color=Color[red=0, green=255, blue=0], size=5.0]")).distinct().toList();
        assertEquals(4, bursts.size());
        server.console("Anna /test");
        // Without a target Anna sees the bursts herself; count counts every particle line, so
        // exactly four are sent.
        assertEquals(4, count(anna, "particles"));
        server.console("Anna /test Carl");
        assertEquals(OFFLINE, last(anna));
    }

    @Test
    void eventStartCountsDownAndStartsTheEvent() throws Exception {
        server.console("Anna /eventstart");
        server.tick();
        assertEquals(GameMode.ADVENTURE, bob.getGameMode());
        assertTrue(bob.lines.contains("[Bob] level: 10"));
        for (int tick = 0; tick < 240; tick++) {
            server.tick();
        }
        // Maps Bob's lines to s for a note-block sound and | for a level line, recording their
        // order; contains is case-sensitive, so ENTITY_PLAYER_LEVELUP adds nothing.
        String sounds = bob.lines.stream().map(line -> line.contains("BLOCK_NOTE_BLOCK_BIT") ? "s"
                : line.contains("level") ? "|" : "").reduce("", String::concat);
        assertEquals("s|||||s|s|s|s|s||", sounds);
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        assertEquals("§a+§f", bob.getDisplayName());
        assertTrue(bob.lines.containsAll(List.of("[Bob] level: 0", "[Bob] exp: 0.0",
                "[Bob] message: [§eEvent§cSystem§f] §aDas Event ist gestartet",
                "[Bob] title: §aDas Event ist gestartet / §aViel Spaß")));
    }

    @Test
    void rausAndRein() throws Exception {
        server.console("Anna /raus Bob");
        assertEquals(GameMode.SPECTATOR, bob.getGameMode());
        assertEquals("§c-§f", bob.getDisplayName());
        assertTrue(anna.lines.contains("[Anna] message: [§eEvent§cSystem§f]§e Bob§a wurde aus dem §eEvent §cgeworfen!§a von §eAnna"));
        server.console("/rein Bob");
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
        assertEquals("§a+§f", bob.getDisplayName());
        // The console sender prints its replies instead of logging them, so System.out is captured
        // for this one command and put back before asserting.
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true, UTF_8));
        server.console("/raus");
        System.setOut(out);
        assertEquals("[CONSOLE] message: §cDu brauchst ein Ziel\n", console.toString(UTF_8));
        server.console("Anna /rein Carl");
        assertEquals(OFFLINE, last(anna));
    }

    @Test
    void respawnPutsThePlayerOut() throws Exception {
        // Joined players start as spectators, so Bob is set to survival first to show that the
        // respawn changes his mode.
        server.console("Bob /gms");
        server.console("respawn Bob");
        assertEquals(GameMode.SPECTATOR, bob.getGameMode());
        assertEquals("§c-§f", bob.getDisplayName());
        assertTrue(anna.lines.contains("[Anna] message: [§eEvent§cSystem§f]§e Bob§a ist im §eEvent §cgestorben!"));
        assertEquals(1, count(bob, "[Bob] title: §cGestorben"));
    }

    @Test
    void joinMarksTheNewPlayer() {
        assertEquals(GameMode.SPECTATOR, bob.getGameMode());
        assertEquals("§eNeu§f", bob.getDisplayName());
        assertEquals(4, count(bob, "[Bob] message: [§eEvent§cSystem§f] §aSpieler mit") + count(bob, "§aDu bist neu"));
        assertEquals(1, count(bob, "[Bob] title: §aWillkommen!"));
        // The server broadcasts the join message only after the plug-in has handled the event, so
        // this last line to Anna is the text the plug-in set.
        assertEquals("[Anna] message: [§eEvent§cSystem§f] §eBob §aist dem Event beigetreten", last(anna));
    }
}
