/*
 * Stand-in for the display library fr.alvitec.lawrence, which cannot be had:
 * a small Swing replacement with only the members that the simulator calls.
 */
package fr.alvitec.lawrence;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Shows a {@link GridPane} in a window.
 */
public final class Application {

	/** Not instantiable. */
	private Application() {
	}

	/**
	 * Show a pane in a window; closing the window ends the program.
	 * The flag and the three numbers are not acted on by this stand-in.
	 * @param pane the pane to show
	 * @param title the title of the window
	 * @param flag not acted on
	 * @param factor not acted on
	 * @param first not acted on
	 * @param second not acted on
	 */
	public static void display(final GridPane<?> pane, final String title, final boolean flag, final double factor,
			final int first, final int second) {
		try {
			SwingUtilities.invokeAndWait(() -> {
				final JFrame frame = new JFrame(title);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(new JScrollPane(pane));
				frame.pack();
				frame.setVisible(true);
			});
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (final InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
	}
}
