/*
 * Checks each /manhunt sub-command as typed by a player on the console server: team assignment and
 * labels, headstart, start, forcestop, back, newworld, and the same commands with usemv.txt set to
 * false or unreadable. The assertions read the messages and dispatched commands in the printed
 * output, the last show block of a player, and the files the plug-in keeps in plugins/manhunt.
 * Most tests build the teams by hand; forcestop and back start from HUNT.
 */
package com.JalneTro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ManhuntCommandTest extends ConsoleRun {
    /**
     * Also expected by HuntListenerTest when the server stops during a hunt.
     */
    static final String STOPPED = "[by CONSOLE] title @a title {\"text\":\"The manhunt has been stopped!\",\"color\":\"dark_red\"}";

    @Test
    void hunterAndPreyMoveTheTargetIntoItsTeamAndLabelTheTarget() throws Exception {
        // Each player changes team once: bob goes from hunter to prey and carol from prey to
        // hunter, which must give both "has turned into" messages, while alice, never assigned,
        // keeps no team and no label.
        String out = run("join alice", "join bob", "join carol", "alice /manhunt hunter bob", "alice /manhunt prey carol",
                "alice /manhunt prey bob", "alice /manhunt hunter carol", "show alice", "show bob", "show carol");

        assertTrue(out.contains("[to bob] You have joined the hunters!\n[to alice] You turned bob into a hunter!"), out);
        assertTrue(out.contains("[to alice] The player that you specified was a hunter but has turned into a prey!"), out);
        assertTrue(out.contains("[to alice] The player that you specified was a prey but has turned into a hunter!"), out);
        assertTrue(shown(out, "alice").contains("display name alice, compass target null, effects [], team none"), out);
        assertTrue(shown(out, "bob").contains("display name [Prey] bob, compass target null, effects [], team prey"), out);
        assertTrue(shown(out, "carol").contains("display name [Hunter] carol, compass target null, effects [], team hunters"), out);
    }

    @Test
    void hunterAndPreyRefuseAMissingOrOfflinePlayer() throws Exception {
        // The first two calls lack the player argument; bob has quit and dave never joined, so
        // both name refusals are expected and alice stays in no team.
        String out = run("join alice", "join bob", "quit bob", "alice /manhunt hunter", "alice /manhunt prey",
                "alice /manhunt hunter bob", "alice /manhunt prey dave", "show alice");

        assertTrue(out.contains("[to alice] Wrong usage of the command: /manhunt hunter [player]\n"
                + "[to alice] Wrong usage of the command: /manhunt prey [player]\n"
                + "[to alice] The player you have specified to become a hunter does not exist or is not online!\n"
                + "[to alice] The player you have specified to become a prey does not exist or is not online!\n"), out);
        assertTrue(shown(out, "alice").endsWith("team none"), out);
    }

    @Test
    void headstartAndStartSendTheTeamsIntoTheHunt() throws Exception {
        // bob is hurt by 5 before the start, so the show block proves his health is back at
        // 20.0/20.0. The headstart of 3 seconds becomes 60-tick effects, since the game runs at 20
        // ticks a second, and "abc" must not change it.
        String out = run("mv create manhunt normal", "join alice", "join bob", "join carol", "damage bob 5",
                "alice /manhunt headstart 3", "alice /manhunt headstart abc", "alice /manhunt prey alice", "alice /manhunt hunter bob",
                "alice /manhunt hunter carol", "alice /manhunt start", "show alice", "show bob");

        assertTrue(out.contains("[to alice] You turned the headstart into 3 seconds\n"), out);
        assertTrue(out.contains("[by CONSOLE] title @a title {\"text\":\"The manhunt has started\",\"color\":\"aqua\"}\n"
                + "[by alice] title @a subtitle {\"text\":\"The hunters can hunt in 3 seconds\",\"color\":\"red\"}\n"), out);
        assertTrue(out.contains("[by CONSOLE] mvtp alice manhunt\n[by CONSOLE] mvconfirm\n[by CONSOLE] mvtp bob manhunt\n"), out);
        assertEquals("alice at manhunt 0.0 64.0 0.0, health 20.0/20.0, food 20, fire 0, display name alice,"
                + " compass target null, effects [], team prey", shown(out, "alice"));
        assertEquals("bob at manhunt 0.0 64.0 0.0, health 20.0/20.0, food 20, fire 0, display name [Hunter] bob,"
                + " compass target null, effects [SLOW 60 ticks amplifier 10000, JUMP 60 ticks amplifier -10000,"
                + " SLOW_FALLING 60 ticks amplifier 10000], team hunters\n  slot 0: COMPASS name Prey Locator,"
                + " lore [Locate your prey with this item!], enchants {VANISHING_CURSE=1}, flags [HIDE_ENCHANTS],"
                + " lodestone null, lodestone tracked false", shown(out, "bob"));
        // currentprey.txt holds the bare name, while currenthunters.txt ends every hunter's name
        // with a newline.
        assertEquals("3", Files.readString(pluginFile("headstartdelay.txt")));
        assertEquals("alice", Files.readString(pluginFile("currentprey.txt")));
        assertEquals("bob\ncarol\n", Files.readString(pluginFile("currenthunters.txt")));
    }

    @Test
    void startRefusesUntilTheTeamsAreRightAndWhileTheHuntRuns() throws Exception {
        // Trace: no prey yet, then prey bob but no hunter, then carol also prey, giving two;
        // making carol a hunter leaves one prey and one hunter, so the fourth start runs and the
        // fifth, right after its last mvconfirm, is refused.
        String out = run("mv create manhunt normal", "join alice", "join bob", "join carol", "alice /manhunt start",
                "alice /manhunt prey bob", "alice /manhunt start", "alice /manhunt prey carol", "alice /manhunt start",
                "alice /manhunt hunter carol", "alice /manhunt start", "alice /manhunt start");

        assertTrue(out.contains("[to alice] You need to have a player assigned to the role of prey!\n"), out);
        assertTrue(out.contains("[to alice] You need to have a player assigned to the role hunter!\n"), out);
        assertTrue(out.contains("[to alice] You can only assign 1 player to the role of prey!\n"), out);
        assertTrue(out.contains("[by CONSOLE] mvconfirm\n[to alice] The manhunt is already started!\n"), out);
    }

    @Test
    void forcestopEndsTheHuntAndSendsTheTeamsToTheMainWorld() throws Exception {
        // forcestop also clears the teams, so bob shows team none and the next start fails for
        // want of a prey. The output then ends without a second stop title, as the hunt is already
        // over when the plug-in is disabled.
        String out = hunt("move bob manhunt 5 64 5", "alice /manhunt forcestop", "show bob", "alice /manhunt start");

        assertTrue(out.contains(STOPPED + "\n[by CONSOLE] mvtp alice world\n[by CONSOLE] mvconfirm\n"
                + "[by CONSOLE] mvtp bob world\n[by CONSOLE] mvconfirm\n[by CONSOLE] mvtp carol world\n"), out);
        assertTrue(shown(out, "bob").startsWith("bob at world 0.0 64.0 0.0,"), out);
        assertTrue(shown(out, "bob").contains("team none"), out);
        assertTrue(out.endsWith("[to alice] You need to have a player assigned to the role of prey!\n"
                + "Disabling Manhunt v1.0\nServer stopped\n"), out);
    }

    @Test
    void backWaitsForTheEndOfTheHuntThenSendsTheTeamsToTheMainWorld() throws Exception {
        // back is refused while the hunt runs; the dragon's death ends it, after which back sends
        // everyone to the main world but keeps the teams.
        String out = hunt("alice /manhunt back", "dragon manhunt_the_end 200", "alice /manhunt back", "show bob");

        assertTrue(out.contains("[to alice] The hunt is not finished if you want to forcestop the hunt use the command"
                + " /manhunt forcestop\n"), out);
        assertTrue(out.contains("[by CONSOLE] mvtp alice world\n[by CONSOLE] mvconfirm\n[by CONSOLE] mvtp bob world\n"), out);
        assertTrue(shown(out, "bob").startsWith("bob at world 0.0 64.0 0.0,"), out);
        assertTrue(shown(out, "bob").contains("team hunters"), out);
    }

    @Test
    void newworldRemakesTheManhuntWorldsFromTheMainWorldOnly() throws Exception {
        // A stale level.dat in the manhunt folder must be gone after newworld, while the end
        // world's folder exists again. bob's request from the end is refused, and no "Cannot do"
        // line may appear, meaning no console line threw.
        Files.createDirectories(folder.resolve("manhunt"));
        Files.writeString(folder.resolve("manhunt/level.dat"), "old");
        String out = run("mv create manhunt normal", "mv create manhunt_nether nether", "mv create manhunt_the_end end",
                "join alice", "join bob", "alice /manhunt newworld", "move bob manhunt_the_end 1 64 1",
                "bob /manhunt newworld");

        assertTrue(out.contains("[by alice] title @a title {\"text\":\"The realm manhunt gets reloaded\",\"color\":\"red\"}\n"
                + "[by alice] title @a subtitle {\"text\":\"So lag is incoming\",\"color\":\"red\"}\n"
                + "[by alice] mvunload manhunt\n[by alice] mvunload manhunt_nether\n[by alice] mvunload manhunt_the_end\n"
                + "[by alice] mv create manhunt normal\n[by alice] mv create manhunt_nether nether\n"
                + "[by alice] mv create manhunt_the_end end\n"), out);
        assertFalse(Files.exists(folder.resolve("manhunt/level.dat")));
        assertTrue(Files.isDirectory(folder.resolve("manhunt_the_end")));
        assertTrue(out.contains("[to bob] You are not in the main world go here with the command /manhunt back!\n"), out);
        assertFalse(out.contains("Cannot do"), out);
    }

    @Test
    void withoutMultiverseTheHuntNeedsAWorldNamedManhunt() throws Exception {
        // The first prey command comes before any world named manhunt exists and is refused. With
        // the default headstart of 0 the subtitle says "immediately", the portals are linked with
        // mvnp, and bob lands in manhunt without an mvtp. back and newworld are refused, and
        // forcestop sends the players to manhunt instead of world.
        Files.writeString(pluginFile("usemv.txt"), "false");
        String out = run("join alice", "join bob", "alice /manhunt prey alice", "mv create manhunt normal",
                "alice /manhunt prey alice", "alice /manhunt hunter bob", "alice /manhunt start", "show bob",
                "alice /manhunt back", "alice /manhunt newworld", "alice /manhunt forcestop", "show bob");

        assertTrue(out.contains("[to alice] The world manhunt does not exist are you sure you changed the level-name to"
                + " manhunt in server.properties!\n[by CONSOLE] mv create manhunt normal\n"), out);
        assertTrue(out.contains("[by alice] title @a subtitle {\"text\":\"The hunters can hunt immediately!\",\"color\":\"red\"}\n"
                + "[by CONSOLE] mvnp link nether manhunt manhunt_nether\n[by CONSOLE] mvnp link end manhunt manhunt_the_end\n"
                + "bob at manhunt 0.0 64.0 0.0,"), out);
        assertTrue(out.contains("effects [], team hunters\n  slot 0: COMPASS name Prey Locator"), out);
        assertTrue(out.contains("[to alice] The hunt is not finished"), out);
        assertTrue(out.contains("[to alice] You turned usemv.txt to false so this command is unavailable!\n"
                + STOPPED + "\n[by CONSOLE] mvtp alice manhunt\n[by CONSOLE] mvtp bob manhunt\n"), out);
        assertTrue(shown(out, "bob").contains("team none"), out);
    }

    @Test
    void theConsoleAWrongArgumentCountAndAnUnreadableUsemvAreRefused() throws Exception {
        // "maybe" is neither true nor false, so start reports the file. The console may not run
        // the command, and three words after /manhunt match no sub-command, so the full usage is
        // listed.
        Files.writeString(pluginFile("usemv.txt"), "maybe");
        String out = run("manhunt start", "join alice", "alice /manhunt hunter alice now", "alice /manhunt start");

        assertTrue(out.contains("[to CONSOLE] You must be a player to perform this command!\n"), out);
        assertTrue(out.contains("[to alice] Wrong usage of the command:\n[to alice] /manhunt start\n"
                + "[to alice] /manhunt hunter [player]\n[to alice] /manhunt prey [player]\n"), out);
        assertTrue(out.contains("[to alice] In the usemv.txt file is nothing specified please open this file and type"
                + " true or false if you want to use multiverse world reload!\n"), out);
    }
}
