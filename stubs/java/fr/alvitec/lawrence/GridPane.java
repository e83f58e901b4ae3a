/*
 * Stand-in for the display library fr.alvitec.lawrence, which cannot be had:
 * a small Swing replacement with only the members that the simulator calls.
 */
package fr.alvitec.lawrence;

import fr.alvitec.lawrence.svg.SVGImageProvider;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A pane that paints each cell of a {@link DefaultGridModel} with the images of its values.
 * The images are rendered once, when the pane is built.
 * @param <T> the type of the values
 */
public class GridPane<T> extends JComponent {
	private static final long serialVersionUID = 1L;

	/** The model shown. */
	private final DefaultGridModel<T> model;

	/** The image of each value, of the cell's size. */
	private final Map<T, BufferedImage> images;

	/** The width of a cell in pixels. */
	private final int cellWidth;

	/** The height of a cell in pixels. */
	private final int cellHeight;

	/** The listeners told of clicks and keys. */
	private final List<InputListener> inputListeners = new CopyOnWriteArrayList<InputListener>();

	/**
	 * Create the pane.
	 * @param model the model shown
	 * @param imageProvider the images of the values
	 * @param cellWidth the width of a cell in pixels
	 * @param cellHeight the height of a cell in pixels
	 */
	public GridPane(final DefaultGridModel<T> model, final SVGImageProvider<T> imageProvider, final int cellWidth,
			final int cellHeight) {
		this.model = model;
		this.images = imageProvider.render(cellWidth, cellHeight);
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		setPreferredSize(new Dimension(model.getWidth() * cellWidth, model.getHeight() * cellHeight));
		model.swapListener = this::repaint;

		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent event) {
				for (final InputListener listener : GridPane.this.inputListeners) {
					listener.mouseClicked(event.getX() / cellWidth, event.getY() / cellHeight, event.getButton());
				}
			}
		});
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke('s'), Key.S);
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke('S'), Key.S);
		getActionMap().put(Key.S, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(final ActionEvent event) {
				final Point mouse = getMousePosition();
				final int x = mouse == null ? -1 : mouse.x / cellWidth;
				final int y = mouse == null ? -1 : mouse.y / cellHeight;
				for (final InputListener listener : GridPane.this.inputListeners) {
					listener.keyTyped(x, y, Key.S);
				}
			}
		});
	}

	/**
	 * Add a listener of clicks and keys.
	 * @param listener the listener
	 */
	public void addInputListener(final InputListener listener) {
		this.inputListeners.add(listener);
	}

	/**
	 * Show a message in a dialog, and return when it is closed.
	 * @param message the message
	 */
	public void displayMessage(final String message) {
		try {
			SwingUtilities.invokeAndWait(() -> JOptionPane.showMessageDialog(this, message));
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (final InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
	}

	@Override
	protected void paintComponent(final Graphics graphics) {
		for (int x = 0; x < this.model.getWidth(); x++) {
			for (int y = 0; y < this.model.getHeight(); y++) {
				for (final T value : this.model.getShown(x, y)) {
					graphics.drawImage(this.images.get(value), x * this.cellWidth, y * this.cellHeight, null);
				}
			}
		}
	}
}
