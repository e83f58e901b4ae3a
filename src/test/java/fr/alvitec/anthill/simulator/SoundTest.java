/*
 * Plays background music and two sounds, then checks that no thread ended with an uncaught
 * exception, even with no audio device.
 */
package fr.alvitec.anthill.simulator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class SoundTest {

	@Test
	void soundsPlayWithoutFailingEvenWithNoDevice() throws Exception {
		final List<Throwable> failures = new CopyOnWriteArrayList<Throwable>();
		// Exceptions thrown on other threads never reach the test thread, so the default handler
		// collects them.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
		final SoundManager sounds = SimulatorFactory.getSoundManager();
		sounds.playBackgroundMusic(Sound.BACKGROUND_MUSIC);
		sounds.playSound(Sound.ANT_KILLED);
		sounds.playSound(Sound.GAME_FINISH);
		// Gives playback time to start before the music is stopped.
		Thread.sleep(500);
		sounds.stopBackgroundMusic();
		assertEquals(List.of(), failures);
	}
}
