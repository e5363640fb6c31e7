// Stand-in for the Minecraft server, not the real one: it loads the plugin from plugin.yml, then reads lines that
// play the server's console and its players' clients (see the README).
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server, PluginManager, ConsoleCommandSender {
	private final File folder;
	private final PrintStream out;
	private final Map<String, StandinPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	private JavaPlugin plugin;

	public Console(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	/** Takes the server folder; reads lines from standard input until `stop` or the end of input. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Console console = new Console(new File(args.length > 0 ? args[0] : "server"), System.out);
		console.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				console.run(line);
			} catch (RuntimeException e) {
				console.print("Error: " + e);
			}
		}
		console.stop();
	}

	/** Reads plugin.yml from the class path, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public void start() throws ReflectiveOperationException {
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(new File(folder, "plugins"), name));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey(), new PluginCommand(command.getKey(),
					usage == null ? "/<command>" : usage.toString(), plugin));
		}
		try {
			plugin.setEnabled(true);
		} catch (RuntimeException e) {
			print("Error occurred while enabling " + name + ": " + e);
			disablePlugin(plugin);
		}
	}

	public void stop() {
		disablePlugin(plugin);
	}

	public StandinPlayer player(String name) {
		StandinPlayer player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("No player named " + name);
		}
		return player;
	}

	/** Runs one line of the console or, when it starts with a player's name, of that player's client. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
			case "":
				return;
			case "join":
				StandinPlayer joined = new StandinPlayer(this, words[1], new Location(Double.parseDouble(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				players.put(words[1], joined);
				callEvent(new PlayerJoinEvent(joined));
				return;
			case "quit":
				callEvent(new PlayerQuitEvent(player(words[1])));
				players.remove(words[1]);
				return;
			case "op":
				player(words[1]).op = true;
				return;
			case "perm":
				player(words[1]).permissions.add(words[2]);
				return;
			default:
				if (words[0].startsWith("/")) {
					dispatch(this, words);
				} else {
					act(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
				}
		}
	}

	private void act(StandinPlayer player, String[] words) {
		Event event;
		switch (words[0]) {
			case "give":
				player.getInventory().add(new ItemStack(Material.valueOf(words[1]), 1, (short) 0));
				return;
			case "slot":
				player.heldSlot = Integer.parseInt(words[1]);
				return;
			case "info":
				print(player.info());
				return;
			case "use":
				// A client's right-click on a player: the entity event, then the one for the item in hand.
				if (words.length > 1) {
					callEvent(new PlayerInteractEntityEvent(player, player(words[1]), EquipmentSlot.HAND));
				}
				// As on a server, the item event gets no item for an empty hand.
				callEvent(new PlayerInteractEvent(player, EquipmentSlot.HAND,
						player.getInventory().getItem(player.heldSlot)));
				return;
			case "hurt":
				event = new EntityDamageEvent(player);
				break;
			case "hit":
				event = new EntityDamageByEntityEvent(player, player(words[1]));
				break;
			case "hunger":
				event = new FoodLevelChangeEvent(player);
				break;
			case "break":
				event = new BlockBreakEvent(player);
				break;
			case "place":
				event = new BlockPlaceEvent(player);
				break;
			case "drop":
				event = new PlayerDropItemEvent(player);
				break;
			case "pickup":
				event = new PlayerPickupItemEvent(player);
				break;
			case "arrow":
				event = new PlayerPickupArrowEvent(player);
				break;
			case "click":
				StandinInventory open = player.getOpenInventory();
				open = open != null ? open : player.getInventory();
				event = new InventoryClickEvent(player, open,
						words.length > 1 && words[1].equals("outside") ? null : open);
				break;
			default:
				if (!words[0].startsWith("/")) {
					throw new IllegalArgumentException("Unknown line: " + words[0]);
				}
				dispatch(player, words);
				return;
		}
		// `cancelled` at the end: a listener of another plugin has cancelled the event already.
		event.setCancelled(words[words.length - 1].equals("cancelled"));
		callEvent(event);
		print(player.getName() + " " + words[0] + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
	}

	/** Runs a command; when its executor returns false the sender gets the command's usage. */
	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		// A disabled plugin's command reads as unknown here; Bukkit keeps such a command
		// registered and answers with an error saying the plugin is disabled.
		if (command == null || !command.getPlugin().isEnabled()) {
			sender.sendMessage("Unknown command: " + label);
		} else if (!command.getExecutor().onCommand(sender, command, label,
				Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", label));
		}
	}

	void print(String text) {
		out.println(text);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		if (!owner.isEnabled()) {
			// Bukkit throws IllegalPluginAccessException in this case.
			throw new IllegalStateException(owner.getName() + " registered a listener while not enabled");
		}
		listeners.put(listener, owner);
	}

	@Override
	public void callEvent(Event event) {
		for (Map.Entry<Listener, Plugin> listener : listeners.entrySet()) {
			// No priorities here: listeners run in registration order, and one listener's handlers
			// in whatever order getMethods returns, while Bukkit sorts handlers by priority.
			for (Method method : listener.getKey().getClass().getMethods()) {
				if (listener.getValue().isEnabled() && method.isAnnotationPresent(EventHandler.class)
						&& method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener.getKey(), event);
					} catch (ReflectiveOperationException e) {
						// A handler's exception ends the event here; Bukkit logs it and still
						// passes the event to the remaining handlers.
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName()
								+ " to " + listener.getValue().getName(), e);
					}
				}
			}
		}
	}

	/**
	 * Only clears the enabled flag through setEnabled, which runs onDisable; Bukkit also
	 * unregisters the plugin's listeners, while here callEvent and dispatch skip them by checking
	 * isEnabled.
	 */
	@Override
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
