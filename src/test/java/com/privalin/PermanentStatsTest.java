/*
 * Each test begins with an emptied plugins folder and a new Server, which enables the plug-in. It
 * then types lines through run and checks either what a line printed or the chat messages a player
 * received. Standard output goes into a buffer from start until stop; run clears the buffer before
 * each line, while the enable announcement is still in it when a test body begins. Expected texts
 * come from the plug-in's message manager, so they follow the configured messages rather than
 * fixed wording.
 */
package com.privalin;

import com.privalin.data.Database;

import io.github.apfelcreme.Pipes.libs.inventorygui.InventoryGui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Drives the plug-in through the stand-in server, as typed lines, in a fresh server folder.
 */
public class PermanentStatsTest {

    /**
     * The real console stream, kept so that stop can put it back.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
                // Reverse order visits deeper paths first, so each folder is already empty when
                // its own delete runs.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        System.setOut(new PrintStream(out, true));
        // The Server is built after the redirect, so the plug-in's enable output lands in out.
        server = new Server();
    }

    @After
    public void stop() {
        System.setOut(console);
    }

    private String run(String line) {
        out.reset();
        server.run(line);
        return out.toString();
    }

    private String message(String key) {
        return PermanentStats.getInstance().getMessageManager().getMessage(key);
    }

    private String lastMessage(String name) {
        List<String> messages = Bukkit.getPlayer(name).messages;
        // This throws if the player has received no message, since get(-1) is out of range.
        return messages.get(messages.size() - 1);
    }

    private Database db() {
        return PermanentStats.getInstance().getDatabase();
    }

    @Test
    public void enableWritesConfigOpensDatabaseAndAnnounces() {
        assertTrue(new File("plugins/PermanentStats/config.yml").exists());
        assertTrue(new File("plugins/PermanentStats/database.db").exists());
        assertTrue(out.toString().contains(message("plugin-enabled")));
    }

    @Test
    public void reloadSendsTheEditedText() throws Exception {
        Path config = Paths.get("plugins/PermanentStats/config.yml");
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // The message text is rewritten on disk, so the assertion passes only if reload reads
        // config.yml again; if the file lacks "Config reloaded.", nothing changes and the test
        // fails.
        Files.write(config, text.replace("Config reloaded.", "Read again.").getBytes(StandardCharsets.UTF_8));
        assertTrue(run("/permanentstats reload").contains("Read again."));
    }

    @Test
    public void refusesPlayersWithoutPermissionAndUnknownSubcommands() {
        run("join Al");
        run("Al /permanentstats reload");
        // Exactly one message is expected, the denial, so the reload attempt must send Al nothing
        // else.
        assertEquals(Collections.singletonList(message("permission-denied")), Bukkit.getPlayer("Al").messages);
        // A line with no player name runs as the console, which holds every permission, so it
        // reaches the unknown-subcommand answer.
        assertTrue(run("/permanentstats foo").contains(message("unknown-command")));
    }

    @Test
    public void tabCompletesEachArgument() {
        run("join Bob op");
        // This stores row 1, so the remove completion has an id to offer.
        run("/permanentstats stat add max_health 1 Bob");
        assertEquals("[modifiers, reload, stat]", run("tab Bob /permanentstats ").trim());
        assertEquals("[add, remove]", run("tab Bob /permanentstats stat ").trim());
        // REQUIRED_LEVEL, the ItemRestriction stat in StatManager, is not offered.
        assertEquals("[ATTACK_DAMAGE, MAX_HEALTH, MOVEMENT_SPEED]", run("tab Bob /permanentstats stat add ").trim());
        // Matching ignores case and is not limited to a prefix: "hea" inside MAX_HEALTH matches.
        assertEquals("[MAX_HEALTH]", run("tab Bob /permanentstats stat add hea").trim());
        assertEquals("[1]", run("tab Bob /permanentstats stat remove ").trim());
        // The amount argument offers the digits 1 to 9 whatever stat was typed, here x.
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9]", run("tab Bob /permanentstats stat add x ").trim());
        assertEquals("[Bob]", run("tab Bob /permanentstats stat add x 1 B").trim());
        assertEquals("[Bob]", run("tab Bob /permanentstats modifiers ").trim());
    }

    @Test
    public void statAddSumsAndStatRemoveDrops() {
        run("join Bob op");
        run("/permanentstats stat add attack_damage 5 Bob");
        assertTrue(run("/permanentstats stat add ATTACK_DAMAGE 2.5 Bob").contains(message("stat-added")));
        // Both rows count toward one stat whatever case was typed: 5 + 2.5 gives 7.5.
        assertEquals("ATTACK_DAMAGE: 7.5", run("stats Bob").trim());
        // Row 1 is the first add, the 5, so 2.5 remains and only id 2 is left.
        assertTrue(run("/permanentstats stat remove 1").contains(message("stat-removed")));
        assertEquals("ATTACK_DAMAGE: 2.5", run("stats Bob").trim());
        assertEquals(Collections.singletonList("2"), db().getAllIds());
    }

    @Test
    public void refusesOfflinePlayersAndUnknownIds() {
        run("join Bob op");
        run("quit Bob");
        // Bob is known but offline, so nothing is stored.
        assertTrue(run("/permanentstats stat add attack_damage 5 Bob").contains(message("player-not-online")));
        assertTrue(db().getAllIds().isEmpty());
        // With the table empty, id 1 is unknown.
        assertTrue(run("/permanentstats stat remove 1").contains(message("no-id-set")));
    }

    @Test
    public void joinAfterRestartAppliesStoredModifiers() throws Exception {
        run("join Bob op");
        run("/permanentstats stat add max_health 4 Bob");
        // The second Server enables the plug-in again over the same folder, which only start
        // wipes, so the stored row survives and the 4.0 must be applied again on join.
        server = new Server();
        run("join Bob");
        assertEquals("MAX_HEALTH: 4.0", run("stats Bob").trim());
    }

    @Test
    public void playerListLeadsToModifiersAndBack() {
        // From the console, modifiers is refused as a player-only command.
        assertTrue(run("/permanentstats modifiers").contains(message("player-only-command")));
        run("join Bob op");
        run("/permanentstats stat add max_health 4 Bob");
        assertTrue(run("Bob /permanentstats test").contains("0: PLAYER_HEAD &9Player &8\u00BB &7Bob | &9Current Modifiers &8\u00BB &71 |"));
        assertTrue(run("Bob /permanentstats modifiers").contains("&7Bob"));
        // Slot 0 holds Bob's head; clicking it opens his modifier list, whose first entry is row
        // 1.
        assertTrue(run("click Bob 0").contains("0: GOLDEN_APPLE &9ID &8\u00BB &71 | &9Stat &8\u00BB &7Max health | &9Modifier &8\u00BB &74.0 |"));
        // In the list opened from the player list, slot 49 goes back; pressed again there, it
        // closes the GUI and leaves none open.
        assertTrue(run("click Bob 49").contains("Select A Player"));
        run("click Bob 49");
        assertNull(InventoryGui.getOpen(Bukkit.getPlayer("Bob")));
        run("Bob /permanentstats modifiers Bob");
        // When the list is opened directly for a named player, the same slot closes it instead of
        // going back.
        assertEquals("Bob closes the inventory.", run("click Bob 49").trim());
        run("Bob /permanentstats modifiers Zed");
        // An offline name is answered in the player's chat, not on the console.
        assertEquals(message("player-not-online"), lastMessage("Bob"));
    }

    @Test
    public void confirmRemovesAndCancelKeeps() {
        run("join Bob op");
        run("/permanentstats stat add max_health 4 Bob");
        run("Bob /permanentstats modifiers Bob");
        assertTrue(run("click Bob 0").contains("Confirm Deletion"));
        // Slot 3 of the confirmation cancels and keeps the modifier; slot 1, clicked below,
        // confirms.
        run("click Bob 3");
        assertEquals(message("stat-removed-cancelled"), lastMessage("Bob"));
        assertEquals("MAX_HEALTH: 4.0", run("stats Bob").trim());
        run("Bob /permanentstats modifiers Bob");
        run("click Bob 0");
        run("click Bob 1");
        assertEquals(message("stat-removed"), lastMessage("Bob"));
        // The output is empty because stats prints only nonzero totals, and MAX_HEALTH is now 0.0.
        assertEquals("", run("stats Bob"));
        assertTrue(db().getAllIds().isEmpty());
    }

    @Test
    public void pagesHoldFortyFiveEntries() {
        run("join Bob op");
        for (int i = 0; i < 46; i++) {
            run("/permanentstats stat add max_health 1 Bob");
        }
        // 46 rows at 45 per page give (46 + 45 - 1) / 45 = 2 pages.
        assertTrue(run("Bob /permanentstats modifiers Bob").contains("(page 1/2"));
        // Slot 50 turns to the next page, whose first slot holds entry 46; slot 48 turns back to
        // entry 1.
        assertTrue(run("click Bob 50").contains("0: GOLDEN_APPLE &9ID &8\u00BB &746 |"));
        assertTrue(run("click Bob 48").contains("0: GOLDEN_APPLE &9ID &8\u00BB &71 |"));
    }
}
