/*
 * Checks that the entry point rejects bad arguments before any game starts. The cases are: no map,
 * a game logic class that cannot be found, a class that lacks what is looked up, a map path that
 * does not exist, and a map path that is a directory.
 */
package fr.alvitec.anthill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.alvitec.anthill.gota.GotA;
import fr.alvitec.anthill.simulator.AntHillException;
import fr.alvitec.anthill.simulator.Simulator;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@Test
	void startChecksTheGameLogicAndTheMap(@TempDir final Path dir) {
		assertEquals("No map found!", assertThrows(IllegalArgumentException.class, () -> Main.main(new String[0])).getMessage());
		assertThrows(ClassNotFoundException.class, () -> Main.main(new String[] { "map.xml", "no.such.GotA" }));
		// The class exists, so the failure is NoSuchMethodException and not
		// ClassNotFoundException.
		assertThrows(NoSuchMethodException.class, () -> Main.main(new String[] { "map.xml", "fr.alvitec.anthill.simulator.AntHill" }));

		// The path sits in a fresh temporary directory and is never created, so it does not exist.
		final String missing = dir.resolve("missing.xml").toString();
		assertEquals("map : " + missing + " doesn't exist!",
				assertThrows(AntHillException.class, () -> Main.main(new String[] { missing })).getMessage());
		assertEquals("map : " + dir + " is a directory!",
				assertThrows(AntHillException.class, () -> Simulator.start(new GotA(), dir.toString())).getMessage());
	}
}
