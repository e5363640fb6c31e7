/*
 * Writes unterminated YAML to messages.yml before the server starts, so enabling must print the
 * red error line and leave the plugin disabled. After that, the plugin's command must not run,
 * even for an op.
 */
package garlerio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garlerio.api.GarlerioPlayer;
import garlerio.main.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.md_5.bungee.api.ChatColor;

/** A broken messages.yml, on a server of its own: each test class runs in a JVM of its own. */
class BrokenMessagesTest {

	@Test
	void brokenMessagesFileDisablesThePlugin(@TempDir File folder) throws Exception {
		File messages = new File(folder, "plugins/Garlerio/messages.yml");
		messages.getParentFile().mkdirs();
		Files.write(messages.toPath(), "staffModeEnabled: [not closed".getBytes(StandardCharsets.UTF_8));
		TestConsole server = new TestConsole(folder);
		assertTrue(server.run().contains(ChatColor.RED + "Something went wrong while reading messages.yml. Disabling Garlerio.\n"));
		assertFalse(Main.plugin.isEnabled());
		// The console reports a disabled plugin's command as unknown, so the op Alice gets this
		// reply and stays out of staff mode.
		assertEquals("[Alice] Unknown command: staffmode\n", server.run("join Alice 0 64 0", "op Alice", "Alice /staffmode"));
		assertFalse(new GarlerioPlayer(server.player("Alice")).isInStaffMode());
	}
}
