/*
 * Puts two ops, each holding a chest, into staff mode and then stops the server, which disables
 * the plugin. Both players must get their chest back in slot 0 and lose flight. The output since
 * the start must end with the disable message.
 */
package garlerio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinPlayer;

/** Stopping the server, on a server of its own: each test class runs in a JVM of its own. */
class StopTest {

	@Test
	void stopRestoresEveryoneInStaffMode(@TempDir File folder) throws Exception {
		TestConsole server = new TestConsole(folder);
		server.run("join Alice 0 64 0", "join Bob 10 64 10", "op Alice", "op Bob", "Alice give CHEST", "Bob give CHEST",
				"Alice /staffmode", "Bob /staffmode");
		server.stop();
		for (String name : new String[] {"Alice", "Bob"}) {
			StandinPlayer player = server.player(name);
			assertEquals(Material.CHEST, player.getInventory().getContents()[0].getType());
			assertFalse(player.getAllowFlight());
		}
		// A run with no lines only returns everything printed since the start, the stop included.
		assertTrue(server.run().endsWith("Garlerio has succesfully been disabled\n"));
	}
}
