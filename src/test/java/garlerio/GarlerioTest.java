package garlerio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import garlerio.api.GarlerioPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinPlayer;

/** Enabling, staff mode, its tools and protection, joining and quitting, on one server: the plugin keeps its state in static fields, so it is enabled once. */
class GarlerioTest {
	@TempDir
	static File folder;
	static TestConsole server;
	static String startOutput;

	@BeforeAll
	static void start() throws Exception {
		// The data folder must hold config.yml before the server starts, so the plugin meets an
		// existing file instead of writing its own copy.
		Path config = new File(folder, "plugins/Garlerio/config.yml").toPath();
		Files.createDirectories(config.getParent());
		// Reads the class path's config.yml through a file path, so that resource must be a plain
		// file; inside a jar, Paths.get on its URI would fail.
		String bundled = new String(Files.readAllBytes(Paths.get(GarlerioTest.class.getResource("/config.yml").toURI())), StandardCharsets.UTF_8);
		// Renaming the compass from "Random teleport" to "Find a player" marks this copy; the
		// enable test finds the new name in Settings only if the plugin read it.
		Files.write(config, bundled.replace("Random teleport", "Find a player").getBytes(StandardCharsets.UTF_8));
		server = new TestConsole(folder);
		// Captured once here because TestConsole.run returns only what was printed since its last
		// call, so the first test line would drop the enable output.
		startOutput = server.run();
	}

	@AfterEach
	void quitAll() {
		// Copied first because quitting removes the player from the map that getOnlinePlayers
		// views, and removing while iterating that view would throw
		// ConcurrentModificationException. A rejoin creates a new StandinPlayer, so op and
		// permissions never reach the next test.
		for (Player player : new ArrayList<>(Bukkit.getOnlinePlayers())) {
			server.run("quit " + player.getName());
		}
	}

	/** Alice with garlerio.command and the given node in staff mode; Bob and Carol outside it. */
	static StandinPlayer staff(String node) {
		// The three players stand at distinct places, so a teleport target can be named from
		// Alice's location alone, as the compass test does.
		server.run("join Alice 0 64 0", "join Bob 10 64 10", "join Carol 20 64 20", "perm Alice garlerio.command",
				"perm Alice " + node, "Alice /staffmode");
		return server.player("Alice");
	}

	/**
	 * Describes a slot as type, durability and display name, for example "COMPASS 0 " plus the
	 * tool name, or "CHEST 0 null" for an unnamed chest; null means the slot is empty.
	 */
	static String item(StandinPlayer player, int slot) {
		ItemStack item = player.getInventory().getContents()[slot];
		return item == null ? null : item.getType() + " " + item.getDurability() + " " + item.getItemMeta().getDisplayName();
	}

	@Test
	void enableCopiesMissingFilesAndUsesEditedOnes() {
		// The exact enable line shows that nothing else was printed while the edited config and
		// the absent messages.yml were handled.
		assertEquals("Garlerio has succesfully been enabled\n", startOutput);
		assertTrue(new File(folder, "plugins/Garlerio/messages.yml").isFile());
		assertEquals("§bFind a player", Settings.itemName_RandomTeleport);
	}

	@Test
	void staffModeSavesAndRestoresThePlayer() {
		// Carol enters staff mode before Alice joins, so the first check is that a newcomer cannot
		// see vanished staff; Alice's chest in slot 0 is what staff mode must put aside and give
		// back.
		server.run("join Carol 20 64 20", "op Carol", "Carol /staffmode", "join Alice 0 64 0", "join Bob 10 64 10", "op Alice", "Alice give CHEST");
		StandinPlayer alice = server.player("Alice"), bob = server.player("Bob"), carol = server.player("Carol");
		assertFalse(alice.canSee(carol));

		assertEquals("[Alice] " + Messages.staffModeEnabled + "\n", server.run("Alice /staffmode"));
		assertTrue(alice.getAllowFlight() && alice.isFlying());
		// Staff mode fills slots 0 to 4 with the five tools and leaves slot 5 empty, so the chest
		// is no longer in slot 0.
		assertEquals("COMPASS 0 " + Settings.itemName_RandomTeleport, item(alice, 0));
		assertEquals("INK_SACK 10 " + Settings.itemName_Vanish_OFF, item(alice, 1));
		assertEquals("NETHER_STAR 0 " + Settings.itemName_Spectator, item(alice, 2));
		assertEquals("CHEST 0 " + Settings.itemName_SeeInv, item(alice, 3));
		assertEquals("ENDER_CHEST 0 " + Settings.itemName_SeeEnderchest, item(alice, 4));
		assertNull(item(alice, 5));
		// Alice is now hidden from Bob, who is outside staff mode, while she can see Carol, who is
		// inside it.
		assertFalse(bob.canSee(alice));
		assertTrue(alice.canSee(carol));

		// Spectator mode and a teleport to Bob change the very game mode and location that leaving
		// staff mode must undo.
		alice.setGameMode(GameMode.SPECTATOR);
		alice.teleport(bob, TeleportCause.PLUGIN);
		// Leaving must restore survival, the spot 0 64 0 where Alice entered, her chest, no
		// flight, and visibility to Bob, and must hide Carol from her again.
		assertEquals("[Alice] " + Messages.staffModeDisabled + "\n", server.run("Alice /staffmode"));
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertEquals(new Location(0, 64, 0), alice.getLocation());
		assertEquals("CHEST 0 null", item(alice, 0));
		assertNull(item(alice, 1));
		assertFalse(alice.getAllowFlight() || alice.isFlying());
		assertTrue(bob.canSee(alice));
		assertFalse(alice.canSee(carol));
	}

	@Test
	void staffModeRefusesTheConsoleAndPlayersWithoutPermission() {
		// A line that starts with "/" and has no player name runs the command as the console.
		assertEquals(Messages.commandOnlyByPlayer + "\n", server.run("/staffmode"));
		// Bob has neither op nor garlerio.command, so he gets the refusal and must stay out of
		// staff mode.
		assertEquals("[Bob] " + Messages.noPermissionForCommand + "\n", server.run("join Bob 0 64 0", "Bob /staffmode"));
		assertFalse(new GarlerioPlayer(server.player("Bob")).isInStaffMode());
	}

	@Test
	void compassTeleportsToARandomPlayerOutsideStaffMode() {
		StandinPlayer alice = staff("garlerio.item.randomteleport");
		// Slot 0 holds the compass, and a bare "use" fires only the item event.
		server.run("Alice slot 0");
		// Each of five uses must land on Bob or Carol. The target is named by whose location Alice
		// now matches, so a jump anywhere else, including staying at 0 64 0, fails the location
		// check.
		for (int i = 0; i < 5; i++) {
			String said = server.run("Alice use");
			String target = alice.getLocation().equals(server.player("Bob").getLocation()) ? "Bob" : "Carol";
			assertEquals(server.player(target).getLocation(), alice.getLocation());
			assertEquals("[Alice] " + Messages.teleportedTo.replace("<PLAYERNAME>", target) + "\n", said);
		}
		// With Bob and Carol gone, Alice is the only player online, and the compass must report
		// that nobody is left rather than teleport.
		server.run("quit Bob", "quit Carol");
		assertEquals("[Alice] " + Messages.FoundNoOneToTeleportTo + "\n", server.run("Alice use"));
	}

	@Test
	void vanishToolTogglesVisibility() {
		StandinPlayer alice = staff("garlerio.item.vanish");
		// Alice enters staff mode hidden. The first use makes her visible to Bob, prints vanishOff
		// and turns slot 1 into durability 8 with the Vanish_ON name; the second use reverses all
		// three.
		assertEquals("[Alice] " + Messages.vanishOff + "\n", server.run("Alice slot 1", "Alice use"));
		assertTrue(server.player("Bob").canSee(alice));
		assertEquals("INK_SACK 8 " + Settings.itemName_Vanish_ON, item(alice, 1));
		assertEquals("[Alice] " + Messages.vanishOn + "\n", server.run("Alice use"));
		assertFalse(server.player("Bob").canSee(alice));
		assertEquals("INK_SACK 10 " + Settings.itemName_Vanish_OFF, item(alice, 1));
	}

	@Test
	void spectatorToolSwitchesToSpectatorAndBackWithFlight() {
		StandinPlayer alice = staff("garlerio.item.spectator");
		// One use of slot 2 switches to SPECTATOR and the next back to SURVIVAL, where flight must
		// be on again as it was on entering staff mode.
		assertEquals("[Alice] " + Messages.spectatorOn + "\n", server.run("Alice slot 2", "Alice use"));
		assertEquals(GameMode.SPECTATOR, alice.getGameMode());
		assertEquals("[Alice] " + Messages.spectatorOff + "\n", server.run("Alice use"));
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertTrue(alice.getAllowFlight() && alice.isFlying());
	}

	@Test
	void chestToolOpensTheInventoryOfTheClickedOrLastTeleportedPlayer() {
		StandinPlayer alice = staff("garlerio.item.inventory");
		String carol = "[Alice] " + Messages.seeInventoryOf.replace("<PLAYERNAME>", "Carol") + "\n";
		// Slot 7 is empty, so the item event carries no item, and nothing may be printed even
		// though Carol was clicked.
		assertEquals("", server.run("Alice slot 7", "Alice use Carol"));
		// "use Carol" fires the entity event and then the item event, yet only one line is
		// expected, and a second click must give the same line.
		assertEquals(carol, server.run("Alice slot 3", "Alice use Carol"));
		assertEquals(carol, server.run("Alice use Carol"));
		// assertSame requires the window to be Carol's own inventory object.
		assertSame(server.player("Carol").getInventory(), alice.getOpenInventory());
		// After Alice teleports to Bob, a use with nobody clicked must open the inventory of that
		// last teleport target.
		alice.teleport(server.player("Bob"), TeleportCause.PLUGIN);
		server.run("Alice use");
		assertSame(server.player("Bob").getInventory(), alice.getOpenInventory());
	}

	@Test
	void enderChestToolOpensTheEnderChestOfTheClickedOrLastTeleportedPlayer() {
		StandinPlayer alice = staff("garlerio.item.enderchest");
		String carol = "[Alice] " + Messages.seeEnderchestOf.replace("<PLAYERNAME>", "Carol") + "\n";
		assertEquals(carol, server.run("Alice slot 4", "Alice use Carol"));
		assertEquals(carol, server.run("Alice use Carol"));
		assertSame(server.player("Carol").getEnderChest(), alice.getOpenInventory());
		alice.teleport(server.player("Bob"), TeleportCause.PLUGIN);
		server.run("Alice use");
		assertSame(server.player("Bob").getEnderChest(), alice.getOpenInventory());
	}

	@Test
	void toolsRefuseStaffWithoutTheirPermission() {
		// Passing garlerio.command again leaves Alice without any item permission.
		StandinPlayer alice = staff("garlerio.command");
		for (int slot = 0; slot < 5; slot++) {
			assertEquals("[Alice] " + Messages.noPermissionStaffModeItem + "\n", server.run("Alice slot " + slot, "Alice use"));
		}
		// None of the tools took effect: no teleport, no game mode change, still hidden from Bob,
		// and nothing opened.
		assertEquals(new Location(0, 64, 0), alice.getLocation());
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertFalse(server.player("Bob").canSee(alice));
		assertNull(alice.getOpenInventory());
	}

	@Test
	void staffModeProtectsStaffAndLeavesOthersAlone() {
		staff("garlerio.command");
		// Each action runs three times. By Alice, in staff mode, it must be cancelled; by Bob,
		// outside it, it must pass; and when another listener already cancelled Bob's event, it
		// must stay cancelled. For "hit", Alice strikes Bob, while the replace makes Bob strike
		// Carol.
		for (String action : new String[] {"hurt", "hit Bob", "hunger", "break", "place", "drop", "pickup", "arrow"}) {
			// The printed label is only the first word, for example "hit" for "hit Bob".
			String name = action.split(" ")[0];
			assertEquals("Alice " + name + ": cancelled\n", server.run("Alice " + action));
			assertEquals("Bob " + name + ": not cancelled\n", server.run("Bob " + action.replace("Bob", "Carol")));
			assertEquals("Bob " + name + ": cancelled\n", server.run("Bob " + action.replace("Bob", "Carol") + " cancelled"));
		}
		// Staff are protected as targets too, so Bob hitting Alice is cancelled.
		assertEquals("Bob hit: cancelled\n", server.run("Bob hit Alice"));
	}

	@Test
	void inventoryClicksInStaffModeNeedTheTakeItemsPermissions() {
		// Alice holds only the ender chest tool permission and neither takeitems node.
		staff("garlerio.item.enderchest");
		String refused = "[Alice] " + Messages.noPermissionStaffModeItem + "\nAlice click: cancelled\n";
		// With no window open, the click lands on Alice's own inventory and is refused with a
		// message.
		assertEquals(refused, server.run("Alice click"));
		// A click outside the window carries no clicked inventory and is left alone.
		assertEquals("Alice click: not cancelled\n", server.run("Alice click outside"));
		// garlerio.item.inventory.takeitems allows clicks in her own inventory, but once Carol's
		// ender chest is open the ender chest node is needed as well.
		assertEquals("Alice click: not cancelled\n", server.run("perm Alice garlerio.item.inventory.takeitems", "Alice click"));
		server.run("Alice slot 4", "Alice use Carol");
		assertEquals(refused, server.run("Alice click"));
		assertEquals("Alice click: not cancelled\n", server.run("perm Alice garlerio.item.enderchest.takeitems", "Alice click"));
		// Bob is outside staff mode, so his click is not touched.
		assertEquals("Bob click: not cancelled\n", server.run("Bob click"));
	}

	@Test
	void joiningPlayersCannotSeeVanishedStaff() {
		StandinPlayer alice = staff("garlerio.command");
		// Dave joins after Alice entered staff mode, so she must be hidden from a player the
		// plugin had not seen before.
		server.run("join Dave 5 64 5");
		assertFalse(server.player("Dave").canSee(alice));
	}

	@Test
	void quittingStaffLeaveStaffModeFirst() {
		// The spectator tool puts Alice in SPECTATOR and the later teleport moves her, so the quit
		// has both to undo.
		server.run("join Alice 0 64 0", "op Alice", "Alice give CHEST", "Alice /staffmode", "Alice slot 2", "Alice use");
		// Kept as a local because, once Alice quits, the console drops her from its map and
		// server.player("Alice") throws.
		StandinPlayer alice = server.player("Alice");
		alice.teleport(new Location(7, 70, 7), TeleportCause.PLUGIN);
		server.run("quit Alice");
		// The restored state stays readable on the StandinPlayer object after the quit.
		assertFalse(new GarlerioPlayer(alice).isInStaffMode());
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertEquals(new Location(0, 64, 0), alice.getLocation());
		assertEquals("CHEST 0 null", item(alice, 0));
		assertFalse(alice.getAllowFlight() || alice.isFlying());
	}
}
