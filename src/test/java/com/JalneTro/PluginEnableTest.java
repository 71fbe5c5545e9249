/*
 * Checks the plug-in's start-up: it is enabled before the first console line and disabled after
 * the last, registers the command with its tab completer, and writes its default files in
 * plugins/manhunt.
 */
package com.JalneTro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PluginEnableTest extends ConsoleRun {
    @Test
    void enablingRegistersTheCommandAndItsCompleterAndWritesTheFiles() throws Exception {
        String out = run("join alice", "alice /manhunt", "tab alice /manhunt ", "tab alice /manhunt start ");

        assertTrue(out.startsWith("Enabling Manhunt v1.0\n"), out);
        assertTrue(out.contains("[to alice] Wrong usage of the command:\n[to alice] /manhunt start\n"), out);
        // An empty argument lists all seven sub-commands, while a finished sub-command followed by
        // a space gets none.
        assertTrue(out.contains("Completions: start hunter prey headstart forcestop back newworld\nCompletions: none\n"), out);
        assertTrue(out.endsWith("Disabling Manhunt v1.0\nServer stopped\n"), out);
        assertEquals("0", Files.readString(pluginFile("headstartdelay.txt")));
        assertEquals("true", Files.readString(pluginFile("usemv.txt")));
        assertEquals("", Files.readString(pluginFile("currentprey.txt")) + Files.readString(pluginFile("currenthunters.txt")));
        assertTrue(Files.isDirectory(folder.resolve("world")));
    }
}
