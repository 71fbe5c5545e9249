package com.JalneTro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server's console, as the README does, in a new folder under the tests' working folder. */
abstract class ConsoleRun {
    /** Three players, Multiverse's three manhunt worlds, alice the prey, bob and carol the hunters, the hunt started. */
    static final String[] HUNT = {"mv create manhunt normal", "mv create manhunt_nether nether", "mv create manhunt_the_end end",
            "join alice", "join bob", "join carol", "alice /manhunt prey alice", "alice /manhunt hunter bob",
            "alice /manhunt hunter carol", "alice /manhunt start"};

    Path folder;

    @BeforeEach
    void newFolder() throws IOException {
        // A fresh folder per test keeps one test's plug-in files and world folders out of the
        // next; the server runs in it.
        folder = Files.createTempDirectory(Path.of("").toAbsolutePath(), "server");
    }

    /** Feeds the console these lines, then the end of input; returns all that the server printed. */
    String run(String... lines) throws Exception {
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "org.bukkit.Server")
                .directory(folder.toFile()).redirectErrorStream(true).start();
        // Closing the writer is the end of input that ends the server's read loop; until then
        // readAllBytes would block.
        try (Writer in = new OutputStreamWriter(server.getOutputStream(), UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        String out = new String(server.getInputStream().readAllBytes(), UTF_8);
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));
        return out;
    }

    /** Runs HUNT, then these lines. */
    String hunt(String... lines) throws Exception {
        String[] all = new String[HUNT.length + lines.length];
        System.arraycopy(HUNT, 0, all, 0, HUNT.length);
        System.arraycopy(lines, 0, all, HUNT.length, lines.length);
        return run(all);
    }

    /** The last `show NAME` block in the output: the player's line and the inventory lines below it. */
    static String shown(String out, String name) {
        // If NAME was never shown, lastIndexOf gives -1 and the block starts at the output's first
        // character.
        String block = out.substring(out.lastIndexOf("\n" + name + " at ") + 1);
        // Cuts at the first newline not followed by two spaces, keeping the indented slot lines.
        return block.split("\n(?!  )")[0];
    }

    /** One of the plug-in's files, in plugins/manhunt/ (made here if it is not there yet). */
    Path pluginFile(String name) throws IOException {
        return Files.createDirectories(folder.resolve("plugins/manhunt")).resolve(name);
    }
}
