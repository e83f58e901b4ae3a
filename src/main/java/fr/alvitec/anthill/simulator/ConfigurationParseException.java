/*
 * Unchecked exception with a message; only this package can create it.
 */
package fr.alvitec.anthill.simulator;

public final class ConfigurationParseException extends RuntimeException {
	ConfigurationParseException(String string) {
		super(string);
	}
}
