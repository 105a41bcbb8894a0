/*
 * Runs the compiled plugin on org.bukkit.Server by feeding it console lines and searching the
 * captured standard output. Runs within one test share a temporary folder, so played.txt and the
 * plugin's config carry over from one run to the next. Ops live only in memory and must be granted
 * again in each run.
 */
package me.PribeVan.Count;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

// Each module runs this on the stand-in server, loading its own version from target/classes.
class CountTest {
	@TempDir
	File folder;

	/**
	 * Server.tell prints through System.out, so the output lands in the buffer. The finally block
	 * restores the console even if a line throws, and stop runs onDisable before the text is
	 * returned.
	 */
	private String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Server server = new Server(folder, new File("target/classes"));
			for (String line : lines) {
				server.line(line);
			}
			server.stop();
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	void firstJoinsAreCountedSavedAndBroadcast() throws Exception {
		String out = run("join Steve", "join Alex", "join Steve");
		assertTrue(out.contains("[to all]  Welcome Steve, the server greets you for the first time!"));
		assertTrue(out.contains("[to all]  Welcome Alex,"));
		assertTrue(out.contains("[to Steve]  Welcome back, Steve!"));
		// After the restart played.txt still lists Steve, so he is welcomed back, and Bob makes
		// three names: Steve, Alex and Bob.
		out = run("join Steve", "join Bob", "op Bob", "Bob /UniqueConnections");
		assertTrue(out.contains("[to Steve]  Welcome back, Steve!"));
		assertTrue(out.contains("[to Bob]  3 Unique Connections!"));
	}

	@Test
	void editedConfigIsUsed() throws Exception {
		File config = new File(folder, "plugins/Count/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "joinFirstMessage: '&cHello %PLAYER%'\njoinMessage: '&cAgain %PLAYER%'\n");
		String out = run("join Steve", "join Steve");
		assertTrue(out.contains("[to all]  Hello Steve"));
		assertTrue(out.contains("[to Steve]  Again Steve"));
	}

	@ParameterizedTest
	@CsvSource({"UniqueConnections, '[to Steve]  1 Unique Connections!'", "UniqueConnectionsbc, '[to all] 1 Unique Connections!'"})
	void commandsAnswerOpPlayersAndRefuseTheRest(String command, String shown) throws Exception {
		String out = run("op Steve", "join Steve", "Steve /" + command);
		assertTrue(out.contains(shown));
		assertFalse(out.contains("Usage"));
		out = run("join Alex", "Alex /" + command, command, "op Steve", "join Steve", "Steve /" + command + " x");
		assertTrue(out.contains("[to Alex] You do not have permission to do this command!"));
		assertTrue(out.contains("[to console] Only Players!"));
		assertTrue(out.contains("[to Steve] Usage /UniqueConnections or UniqueConnectionsBC"));
	}
}
