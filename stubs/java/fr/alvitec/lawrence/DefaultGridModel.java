/*
 * Stand-in for the display library fr.alvitec.lawrence, which cannot be had:
 * a small Swing replacement with only the members that the simulator calls.
 */
package fr.alvitec.lawrence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The values shown in each cell of a grid.
 * What is handed over by {@link #setDeffered(int, int, List)} is shown after the next {@link #swap()}.
 * @param <T> the type of the values
 */
public class DefaultGridModel<T> {
	/** The number of columns. */
	private final int width;

	/** The number of rows. */
	private final int height;

	/** The values shown, by cell index. */
	private final List<List<T>> shown;

	/** The values waiting for the next swap, by cell index. */
	private final Map<Integer, List<T>> deferred = new HashMap<Integer, List<T>>();

	/** Called after a swap that changed cells. */
	Runnable swapListener;

	/**
	 * Create an empty model.
	 * @param width the number of columns
	 * @param height the number of rows
	 */
	public DefaultGridModel(final int width, final int height) {
		this.width = width;
		this.height = height;
		this.shown = new ArrayList<List<T>>(Collections.nCopies(width * height, Collections.<T>emptyList()));
	}

	/**
	 * Get the number of columns.
	 * @return the number of columns
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * Get the number of rows.
	 * @return the number of rows
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * Set the values of a cell, shown after the next swap.
	 * @param x the column
	 * @param y the row
	 * @param values the values, drawn in order
	 */
	public synchronized void setDeffered(final int x, final int y, final List<T> values) {
		this.deferred.put(y * this.width + x, new ArrayList<T>(values));
	}

	/**
	 * Show the values handed over since the last swap.
	 */
	public void swap() {
		synchronized (this) {
			if (this.deferred.isEmpty()) {
				return;
			}
			for (final Map.Entry<Integer, List<T>> entry : this.deferred.entrySet()) {
				this.shown.set(entry.getKey(), entry.getValue());
			}
			this.deferred.clear();
		}
		if (this.swapListener != null) {
			this.swapListener.run();
		}
	}

	/**
	 * Get the values shown in a cell.
	 * @param x the column
	 * @param y the row
	 * @return the values shown
	 */
	synchronized List<T> getShown(final int x, final int y) {
		return this.shown.get(y * this.width + x);
	}
}
