package fr.alvitec.anthill.simulator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.alvitec.anthill.util.Point;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helpers of the tests: map files, the simulator's threads, the messages of the window and the events of the game logic.
 */
final class TestMaps {
	/** Whether the task and event threads run. */
	private static boolean started;

	private TestMaps() {
	}

	/**
	 * Load a map written by the test.
	 * @param xml the map
	 * @return the anthill
	 */
	static AntHill load(final String xml) {
		try {
			final File file = File.createTempFile("map", ".xml");
			// The file is deleted at exit, not after loading.
			file.deleteOnExit();
			Files.writeString(file.toPath(), xml);
			return SimulatorFactory.getDataManager().createAntHill(file);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Load a manual map.
	 * @param entries the entries, as id=value separated by spaces
	 * @param rows the rows of cells: N normal, F food, L layable, B blocking; in lower case a worker stands on it
	 * @return the anthill
	 */
	static AntHill manual(final String entries, final String... rows) {
		final StringBuilder xml = new StringBuilder("<map type=\"manual\">");
		for (final String entry : entries.split(" ")) {
			// split(" ") of "" gives one empty part, so an empty string or doubled spaces add no
			// entry.
			if (!entry.isEmpty()) {
				final String[] idValue = entry.split("=");
				// Values go into the XML as given, so they must hold no '=', space or double
				// quote.
				xml.append("<entry id=\"" + idValue[0] + "\" value=\"" + idValue[1] + "\"/>");
			}
		}
		// The width comes from the first row, so every row must have the same length; "LnB" gives
		// x=3, y=1.
		xml.append("<cells x=\"" + rows[0].length() + "\" y=\"" + rows.length + "\">");
		final StringBuilder workers = new StringBuilder();
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < rows[y].length(); x++) {
				final char c = rows[y].charAt(x);
				// Any other letter, N included, gives a normal cell.
				final String type = switch (Character.toUpperCase(c)) {
					case 'F' -> "REGENERATE_FOOD";
					case 'L' -> "LAYABLE";
					case 'B' -> "BLOCKING";
					default -> "NORMAL";
				};
				xml.append("<cell type=\"" + type + "\" x=\"" + x + "\" y=\"" + y + "\"/>");
				if (Character.isLowerCase(c)) {
					// Workers are gathered here and written after the cells element closes.
					workers.append("<antWorker x=\"" + x + "\" y=\"" + y + "\"/>");
				}
			}
		}
		return load(xml.append("</cells>").append(workers).append("</map>").toString());
	}

	/**
	 * Load a manual map, show it in the window, and run the task and event threads, as the simulator does.
	 * @param gotA the game logic told of the events
	 * @param entries the entries, as for {@link #manual(String, String...)}
	 * @param rows the rows of cells, as for {@link #manual(String, String...)}
	 * @return the anthill
	 */
	static synchronized AntHill run(final GotAInterface gotA, final String entries, final String... rows) {
		// Simulator.gotA is static, so each run swaps the logic told of events for all threads;
		// synchronized keeps runs and the started flag one at a time.
		Simulator.gotA = gotA;
		final AntHill antHill = manual(entries, rows);
		SimulatorFactory.getDisplayManager().display(antHill);
		// The task and event threads start once per test JVM and serve every later anthill.
		if (!started) {
			started = true;
			new Thread(SimulatorFactory.getTaskManager()).start();
			new Thread(SimulatorFactory.getGotARelation()).start();
		}
		return antHill;
	}

	/**
	 * The worker standing at a point.
	 * @param antHill the anthill
	 * @param x the column
	 * @param y the row
	 * @return the worker
	 */
	static AntWorker worker(final AntHill antHill, final int x, final int y) {
		// The cast throws ClassCastException if the first ant on the cell is not a worker.
		return (AntWorker) antHill.getCell(new Point(x, y)).getAnts().get(0);
	}

	/**
	 * Wait until a condition holds, five seconds at most.
	 * @param condition the condition
	 */
	static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		final long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			// The condition is checked before the deadline, so one that holds at the last poll
			// still passes; polling happens every 2 ms.
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(2);
		}
	}

	/**
	 * Wait for the window to show a message that starts with a text, and close it.
	 * @param start the start of the message
	 * @return the message
	 */
	static String message(final String start) throws InterruptedException {
		final String[] found = new String[1];
		// Runs on the event thread, where Swing components are read.
		final Runnable search = () -> {
			for (final Window window : Window.getWindows()) {
				final JOptionPane pane = window instanceof JDialog && window.isShowing() ? find(window, JOptionPane.class) : null;
				if (pane != null && pane.getMessage().toString().startsWith(start)) {
					found[0] = pane.getMessage().toString();
					// Disposing the dialog keeps it from being found again.
					window.dispose();
				}
			}
		};
		waitFor(() -> {
			try {
				SwingUtilities.invokeAndWait(search);
			} catch (final InterruptedException | InvocationTargetException e) {
				// BooleanSupplier cannot throw checked exceptions, so they are wrapped.
				throw new IllegalStateException(e);
			}
			return found[0] != null;
		});
		return found[0];
	}

	/**
	 * Find a component of a type in a container.
	 * @param container the container
	 * @param type the type
	 * @return the component, or null
	 */
	static <T> T find(final Container container, final Class<T> type) {
		for (final Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			// The search goes depth first, and the first match in component order wins.
			final T found = component instanceof Container ? find((Container) component, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * A game logic that records the events it receives.
	 */
	static class Recorder implements GotAInterface {
		/** The events received, in order. */
		final List<String> events = new CopyOnWriteArrayList<String>();

		/** The ants hurt. */
		final List<Ant> hurt = new CopyOnWriteArrayList<Ant>();

		/** The ants killed. */
		final List<Ant> killed = new CopyOnWriteArrayList<Ant>();

		@Override
		public void newFoodAdded() {
			this.events.add("newFoodAdded");
		}

		@Override
		public void antKilled(final Ant ant) {
			this.killed.add(ant);
		}

		@Override
		public void antHurt(final Ant ant) {
			this.hurt.add(ant);
		}

		/**
		 * Gives no orders.
		 */
		@Override
		public void play(final AntHill antHill) {
		}
	}
}
