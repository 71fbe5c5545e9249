/*
 * Drives the console server through ConsoleRun, mostly after the started HUNT setup, and checks
 * what the plug-in's event handling prints: compass targets and Prey Locator lodestones that
 * follow the prey, the win titles, and the mvtp lines that send players back. Moves, damage,
 * dragons, joins and respawns are console lines that make the server fire the matching events.
 * Each test gets its own server process and folder, so no hunt state carries over.
 */
package com.JalneTro;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HuntListenerTest extends ConsoleRun {
    /**
     * Ends in "lodestone " so each assertion can append the lodestone's world and coordinates, or
     * null when the locator has not been pointed anywhere yet.
     */
    static final String PREY_LOCATOR = "COMPASS name Prey Locator, lore [Locate your prey with this item!],"
            + " enchants {VANISHING_CURSE=1}, flags [HIDE_ENCHANTS], lodestone ";
    static final String HUNTERS_WIN = "title @a title {\"text\":\"The prey has died! The hunters win\",\"color\":\"aqua\"}";
    static final String PREY_WINS = "title @a title {\"text\":\"The Ender Dragon was killed! The pray wins\",\"color\":\"light_purple\"}";

    @Test
    void thePreysMovesPointEveryHuntersCompassAtThePrey() throws Exception {
        // bob is shown before he quits, so his block keeps the first target, 10 64 10; alice's
        // second move must then still repoint carol, the hunter left online, to 12 64 12.
        String out = hunt("move alice manhunt 10 64 10", "show bob", "quit bob", "move alice manhunt 12 64 12", "show carol");

        assertTrue(shown(out, "bob").contains("compass target manhunt 10.0 64.0 10.0,"), out);
        assertTrue(shown(out, "carol").contains("compass target manhunt 12.0 64.0 12.0,"), out);
    }

    @Test
    void aHuntersPreyLocatorIsRepointedToThePreysLastPlaceInTheNether() throws Exception {
        // carol enters the nether before alice ever has, which sends the "not been in the nether
        // yet" message; alice then visits at 5 70 5 and leaves, so carol's next trip points her
        // locator there, and the second round moves it to 6 70 6.
        String out = hunt("move carol manhunt_nether 1 70 1", "move carol manhunt 1 64 1", "move alice manhunt_nether 5 70 5",
                "move alice manhunt 20 64 20", "move carol manhunt_nether 3 70 3", "show carol", "move carol manhunt 2 64 2",
                "move alice manhunt_nether 6 70 6", "move alice manhunt 22 64 22", "move carol manhunt_nether 4 70 4", "show carol");

        assertTrue(out.contains("[to carol] The prey has not been in the nether yet!"), out);
        // shown gives only the last show block, so the earlier block at 5 70 5 is searched for in
        // the whole output.
        assertTrue(out.contains("\n  slot 0: " + PREY_LOCATOR + "manhunt_nether 5.0 70.0 5.0, lodestone tracked false\n"), out);
        assertTrue(shown(out, "carol").endsWith("slot 0: " + PREY_LOCATOR + "manhunt_nether 6.0 70.0 6.0, lodestone tracked false"), out);
    }

    @Test
    void inTheEndThePreyRepointsTheCompassOfTheHuntersThereOnly() throws Exception {
        // alice's arrival in the end at 7 64 7 repoints bob, who is already there, while carol,
        // still in the main world, keeps a null lodestone.
        String out = hunt("move bob manhunt_the_end 1 64 1", "move alice manhunt_the_end 7 64 7", "show bob", "show carol");

        assertTrue(out.contains("[to bob] The prey has not been in the end yet!"), out);
        assertTrue(shown(out, "bob").endsWith("slot 0: " + PREY_LOCATOR + "manhunt_the_end 7.0 64.0 7.0, lodestone tracked false"), out);
        assertFalse(out.contains("[to bob] 3"), out);
        assertTrue(shown(out, "carol").endsWith("slot 0: " + PREY_LOCATOR + "null, lodestone tracked false"), out);
    }

    @Test
    void thePreysDeathInAManhuntWorldEndsTheHunt() throws Exception {
        // 19 of alice's 20 health leaves 1.0. The second hit's log line and title print before
        // that hit's health line, because the server prints health only after the damage event has
        // run.
        String out = hunt("damage alice 19", "damage alice 1", "alice /manhunt back");

        assertTrue(out.contains("alice in manhunt: health 1.0\n[INFO] came here\n[by CONSOLE] " + HUNTERS_WIN), out);
        assertTrue(out.contains("[by CONSOLE] mvtp alice world"), out);
    }

    @Test
    void theDragonsDeathEndsTheHuntAndADragonOutsideTheHuntIsNotHurt() throws Exception {
        // Each dragon line makes a new dragon: 150 leaves one at 50.0, and the next one, taking
        // 200, triggers the prey's title ahead of its 0.0 health line.
        String out = hunt("dragon world 200", "dragon manhunt_the_end 150", "dragon manhunt_the_end 200", "alice /manhunt back");

        assertTrue(out.contains("ENDER_DRAGON in world: damage cancelled\nENDER_DRAGON in manhunt_the_end: health 50.0\n"
                + "[by CONSOLE] " + PREY_WINS + "\nENDER_DRAGON in manhunt_the_end: health 0.0\n"), out);
        assertTrue(out.contains("[by CONSOLE] mvtp alice world"), out);
    }

    @Test
    void nothingElseEndsTheHunt() throws Exception {
        // alice and the world's dragon die before the start, then bob dies and alice dies in the
        // main world after it; none of these may end the hunt, and the last start proves it still
        // runs.
        String out = run("mv create manhunt normal", "join alice", "join bob", "alice /manhunt prey alice",
                "alice /manhunt hunter bob", "damage alice 30", "dragon world 300", "respawn alice", "alice /manhunt start",
                "damage bob 30", "move alice world 0 64 0", "damage alice 30", "alice /manhunt start");

        assertTrue(out.contains("ENDER_DRAGON in world: health 0.0\n"), out);
        assertFalse(out.contains(HUNTERS_WIN) || out.contains(PREY_WINS), out);
        assertTrue(out.contains("alice in world: health 0.0\n[to alice] The manhunt is already started!\n"), out);
    }

    @Test
    void aPreyWhoJoinsDuringTheHuntIsLabelled() throws Exception {
        String out = hunt("quit alice", "join alice", "show alice");

        assertTrue(shown(out, "alice").contains("display name [Prey] alice,"), out);
    }

    @Test
    void aHunterWhoRespawnsDuringTheHuntGetsAPreyLocator() throws Exception {
        // bob respawns at the main world's spawn with full health, and the new locator is expected
        // in slot 1, not slot 0.
        String out = hunt("damage bob 30", "respawn bob", "respawn alice", "show bob", "show alice");

        assertTrue(shown(out, "bob").startsWith("bob at world 0.0 64.0 0.0, health 20.0/20.0,"), out);
        assertTrue(shown(out, "bob").endsWith("slot 1: " + PREY_LOCATOR + "null, lodestone tracked false"), out);
        assertTrue(shown(out, "alice").endsWith("team prey"), out);
    }

    @Test
    void stoppingTheServerDuringTheHuntStopsItAndSendsTheTeamsBack() throws Exception {
        // No stop line is sent, so the end of input shuts the server down while the hunt runs, and
        // disabling the plug-in prints the stop title and one mvtp and mvconfirm per player.
        String out = hunt("move bob manhunt 3 64 3");

        assertTrue(out.endsWith("Disabling Manhunt v1.0\n" + ManhuntCommandTest.STOPPED + "\n"
                + "[by CONSOLE] mvtp alice world\n[by CONSOLE] mvconfirm\n[by CONSOLE] mvtp bob world\n[by CONSOLE] mvconfirm\n"
                + "[by CONSOLE] mvtp carol world\n[by CONSOLE] mvconfirm\nServer stopped\n"), out);
    }
}
