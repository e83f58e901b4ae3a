package fr.alvitec.anthill.simulator;

/**
 * An exception thrown by the simulator.
 */
public final class AntHillException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Builds an exception thrown because of another exception.
	 * 
	 * @param throwable
	 *            The thrown exception.
	 * @param name
	 *            The message of the exception.
	 */
	AntHillException(Throwable throwable, String name) {
		// The Exception constructor takes the message first and the cause second, the reverse of
		// this constructor's parameter order.
		super(name, throwable);
	}

	/**
	 * Builds a general exception if something goes wrong.
	 * 
	 * @param message
	 *            The message to store
	 */
	AntHillException(String message) {
		super(message);
	}

}
