/*
 * Single operation that builds an AntHill from a file.
 */
package fr.alvitec.anthill.simulator;

import java.io.File;

public interface DataManager {
	AntHill createAntHill(File file);
}
