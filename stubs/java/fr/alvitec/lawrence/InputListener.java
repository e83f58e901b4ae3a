/*
 * Stand-in for the display library fr.alvitec.lawrence, which cannot be had:
 * a small Swing replacement with only the members that the simulator calls.
 */
package fr.alvitec.lawrence;

/**
 * Receives the clicks and the keys typed on a {@link GridPane}.
 */
public interface InputListener {

	/**
	 * Called when a cell is clicked.
	 * @param x the column of the cell
	 * @param y the row of the cell
	 * @param button the mouse button
	 */
	void mouseClicked(int x, int y, int button);

	/**
	 * Called when a key is typed while the window is shown.
	 * @param x the column of the cell under the mouse, -1 if the mouse is outside the grid
	 * @param y the row of the cell under the mouse, -1 if the mouse is outside the grid
	 * @param key the key typed
	 */
	void keyTyped(int x, int y, Key key);
}
