/*
 * Contract for playing one-shot sounds and a background track that can be stopped.
 */
package fr.alvitec.anthill.simulator;

interface SoundManager {
	public void playBackgroundMusic(Sound sound);

	public void playSound(Sound sound);

	public void stopBackgroundMusic();
}
