/*
 * Stand-in for the display library fr.alvitec.lawrence, which cannot be had:
 * a small Swing replacement with only the members that the simulator calls.
 */
package fr.alvitec.lawrence;

/**
 * The keys that a {@link GridPane} reports.
 */
public enum Key {
	/** The S key. */
	S
}
