/*
 * Runs the plug-in's compiled classes in a separate JVM under the stub server jar, with a fresh
 * temporary folder as the server folder, and checks the printed output and the YAML files under
 * plugins/Chat-Plugin. Most tests use run, which types their lines and then stop, and reads to the
 * end of the output, so the quit handlers have already run. unmuteLiftsTheMute calls start and
 * type itself and reads with readUntil, so it can check a file while players are still online. Two
 * runs in one test share the folder, so the second run sees what the first one saved.
 */
package CP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Each job through the stand-in server, started as the README starts it, in a scratch server folder.
 */
public class ChatPluginTest {

	/**
	 * Expected start of each message the plug-in sends; the § codes stay raw because the server
	 * prints message text as it is given.
	 */
	private static final String PREFIX = "§8[§6§lChat§8] ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * readLine blocks, so a server that hangs, or a text that never appears, fails the test after
	 * 60 seconds instead of stalling the build.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	private Process server;
	private Writer input;
	private BufferedReader output;

	@After
	public void stopServer() {
		// Needed for a test that never types stop; where run was used, the process has already
		// closed its output.
		server.destroy();
	}

	private void start() throws IOException {
		// Uses the running JVM's own java, and paths are relative to the build's working folder;
		// merged stderr lets a test search the output for Exception.
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-jar",
				new File("stubs/target/bukkit-stand-in.jar").getAbsolutePath(), new File("target/classes").getAbsolutePath())
				.directory(folder.getRoot()).redirectErrorStream(true).start();
		// UTF-8 on both sides matches how the server decodes stdin and encodes stdout, so § and ü
		// compare exactly.
		input = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8);
		output = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
	}

	private void type(String... lines) throws IOException {
		for (String line : lines) {
			input.write(line + "\n");
		}
		// Without the flush the lines stay buffered here, and the server waits forever for input.
		input.flush();
	}

	/** What the server prints up to the first line holding the text, or up to its end for null. */
	private String readUntil(String text) throws IOException {
		StringBuilder seen = new StringBuilder();
		for (String line = output.readLine(); line != null; line = output.readLine()) {
			seen.append(line).append('\n');
			// The matching line is kept, so a caller can check with endsWith which line ended the
			// read.
			if (text != null && line.contains(text)) {
				break;
			}
		}
		return seen.toString();
	}

	/** Starts the server, types the lines and stop, and returns all that it printed. */
	private String run(String... lines) throws IOException {
		start();
		type(lines);
		type("stop");
		return readUntil(null);
	}

	private File file(String name) {
		return new File(folder.getRoot(), "plugins/Chat-Plugin/" + name);
	}

	private static int count(String text, String part) {
		// Limit -1 keeps trailing empty parts, so a match at the very end counts: "a[x]b[x]" split
		// on "[x]" gives three parts, so the count is 2. Quoting makes [ and ] literal.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void enableMakesFilesAndShowsBanner() throws IOException {
		String out = run();
		assertTrue(out.contains("§8[]---------§8[§6§lChat§8]§8---------[]\n \n§c§lVersion: §e1.0\n§c§lCoder: §e[Chat-Plugin developers]\n"));
		assertEquals("e", YamlConfiguration.loadConfiguration(file("config.yml")).getString("Language/Sprache"));
		assertEquals("&cYou don't have enough Permissions", YamlConfiguration.loadConfiguration(file("Language/english.yml")).getString("Message.No_Permissions"));
		assertEquals("&cDu hast nicht genug Rechte dafür", YamlConfiguration.loadConfiguration(file("Language/german.yml")).getString("Message.No_Permissions"));
		assertEquals("&8-----", YamlConfiguration.loadConfiguration(file("Language/your-own.yml")).getString("ActionBar.mute"));
	}

	@Test
	public void languageFromConfig() throws IOException {
		run();
		Files.write(file("config.yml").toPath(), "Language/Sprache: g\n".getBytes(StandardCharsets.UTF_8));
		// A missing language file is made again without resetting the config.
		Files.delete(file("Language/your-own.yml").toPath());
		String out = run("join Alice CP.mute", "say Alice /mute", "join Bob", "say Bob /mute Alice");
		assertTrue(out.contains("[to Alice] " + PREFIX + "§c/mute <Spieler>\n"));
		assertTrue(out.contains("[to Bob] " + PREFIX + "§cDu hast nicht genug Rechte dafür\n"));
	}

	@Test
	public void muteTellsStaffAndRemindsTarget() throws IOException {
		// hasPermission matches exact strings here, so Carol holds CP.* but not CP.mute, and Dave
		// holds nothing; the second /mute Bob comes after ten ticks.
		String out = run("join Alice CP.mute", "join Bob", "join Carol CP.*", "join Dave",
				"say Alice /mute Bob", "tick 10", "say Alice /mute Bob",
				"say Alice /mute", "say Alice /mute Bob Carol", "say Dave /mute Bob", "console mute Bob", "say Alice /mute Nobody");
		String told = PREFIX + "§eAlice §8muted §cBob\n";
		assertTrue(out.contains("[to Alice] " + told));
		assertTrue(out.contains("[to Carol] " + told));
		assertFalse(out.contains("[to Dave] " + told));
		assertTrue(out.contains("[sound Bob] PIG_DEATH\n"));
		assertEquals(2, count(out, "[action bar Bob] §8You are §6§lMuted\n"));
		assertTrue(out.contains("[to Alice] " + PREFIX + "§cBob §8is already muted\n"));
		assertTrue(out.contains("[to Alice] " + PREFIX + "§c/mute <Player>\n"));
		assertTrue(out.contains("[to Alice] " + PREFIX + "§cToo many Arguments\n"));
		assertTrue(out.contains("[to Dave] " + PREFIX + "§cYou don't have enough Permissions\n"));
		// The console prints its replies bare, without a [to NAME] tag, so the reply is matched
		// right after a line break.
		assertTrue(out.contains("\n§cOnly for Players\n"));
		// The server prints each RuntimeException that a typed line causes, so this checks that no
		// line threw.
		assertFalse(out.contains("Exception"));
	}

	@Test
	public void mutedChatReachesNobody() throws IOException {
		String out = run("join Alice CP.mute", "join Bob", "say Alice /mute Bob", "say Bob hello", "say Alice hi");
		assertFalse(out.contains("<Bob> hello"));
		assertTrue(out.contains("<Alice> hi\n"));
	}

	@Test
	public void unmuteLiftsTheMute() throws IOException {
		// No stop is typed, so the server stays up and muted_players.yml can be read while Bob is
		// online.
		start();
		type("join Alice CP.mute", "join Bob", "join Carol", "say Alice /mute Bob", "say Alice /mute Carol", "tick 5",
				"say Alice /unmute Bob", "tick 10", "say Bob hello", "say Alice /unmute Nobody", "say Alice /unmute Bob");
		// Blocks until Alice's unmute notice; the action bars from the first five ticks are
		// consumed here, so the later counts see only the ten ticks after it.
		assertTrue(readUntil("unmuted").endsWith("[to Alice] " + PREFIX + "§eAlice §8unmuted §cBob\n"));
		// Reading up to the reply to the last typed line means every earlier line, ticks and chat
		// included, has been handled before the file is read.
		String after = readUntil("is not muted");
		// Bob is still online, and the file already says that he is not muted.
		assertEquals("No", YamlConfiguration.loadConfiguration(file("muted_players.yml")).getString("Bob"));
		assertTrue(after.contains("[sound Bob] LEVEL_UP\n"));
		assertFalse(after.contains("[action bar Bob]"));
		assertEquals(2, count(after, "[action bar Carol]"));
		assertTrue(after.contains("<Bob> hello\n"));
		assertTrue(after.contains("[to Alice] " + PREFIX + "§cBob §8is not muted\n"));
		assertFalse(after.contains("Exception"));
	}

	@Test
	public void quitSavesAndJoinRestoresMute() throws IOException {
		// Bob and Carol quit before stop, so each quit is expected to write that player's state.
		run("join Alice CP.mute", "join Bob", "join Carol", "say Alice /mute Bob", "quit Bob", "quit Carol");
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(file("muted_players.yml"));
		assertEquals("Yes", saved.getString("Bob"));
		assertEquals("No", saved.getString("Carol"));

		// This is a new process with new player objects under the same names, so Bob's mute can
		// only come from muted_players.yml.
		String out = run("join Bob", "join Carol", "say Bob hello", "say Carol hi", "tick 5");
		assertFalse(out.contains("<Bob> hello"));
		assertTrue(out.contains("<Carol> hi\n"));
		assertTrue(out.contains("[action bar Bob]"));
		assertFalse(out.contains("[action bar Carol]"));
	}
}
