package garlerio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import standin.Console;
import standin.StandinPlayer;

/** The stand-in console started in a folder, as the README's start command does, with its output kept. */
class TestConsole {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final Console console;

	TestConsole(File folder) throws Exception {
		console = new Console(folder, new PrintStream(output, true, "UTF-8"));
		console.start();
	}

	/** Runs the lines and returns all printed since the last call, lines ended by \n. */
	String run(String... lines) {
		for (String line : lines) {
			console.run(line);
		}
		String printed = new String(output.toByteArray(), StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
		output.reset();
		return printed;
	}

	StandinPlayer player(String name) {
		return console.player(name);
	}

	void stop() {
		console.stop();
	}
}
