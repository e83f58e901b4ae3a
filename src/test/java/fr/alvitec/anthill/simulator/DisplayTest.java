/*
 * Opens a window for a one-row map and drives it with synthetic mouse and key events. It checks
 * the message shown for a clicked cell and the statistics shown after a key is typed.
 */
package fr.alvitec.anthill.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.alvitec.lawrence.GridPane;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DisplayTest {

	/**
	 * Delivers the event on the event dispatch thread and waits until it has been handled, so the
	 * pane has processed it before the next assertion looks for a message.
	 */
	private static void send(final GridPane<?> pane, final AWTEvent event) throws Exception {
		SwingUtilities.invokeAndWait(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(pane, event));
	}

	@Test
	void windowShowsCellContentAndStatistics() throws Exception {
		// With cellSize=20, the click at pixel 25 falls in column 25/20 = 1, the normal cell
		// holding the worker. The click at pixel 45 falls in column 2, the blocking cell.
		TestMaps.run(new TestMaps.Recorder(), "antHillName=Shown cellSize=20", "LnB");
		// Other frames may exist, so the frame is picked by the map's name and by being on screen.
		final Frame frame = Arrays.stream(Frame.getFrames()).filter(f -> "Shown".equals(f.getTitle()) && f.isShowing())
				.findFirst().orElseThrow();
		final GridPane<?> pane = TestMaps.find(frame, GridPane.class);

		send(pane, new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0, 0, 25, 5, 1, false, MouseEvent.BUTTON1));
		assertEquals("This cell is NORMAL, nb Ant: 1, nb killers: 0, food: 0", TestMaps.message("This cell is"));
		send(pane, new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0, 0, 45, 5, 1, false, MouseEvent.BUTTON1));
		assertEquals("This cell is BLOCKING", TestMaps.message("This cell is"));

		// Typing 's' shows the statistics, whose message begins with a line separator.
		send(pane, new KeyEvent(pane, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 's'));
		assertTrue(TestMaps.message(System.lineSeparator() + "Statistics (").contains("nb antWorkers Lay : 1"));
	}
}
