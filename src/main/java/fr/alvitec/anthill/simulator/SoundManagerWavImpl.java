/*
 * Plays each sound on a new thread by streaming its WAV resource through a SourceDataLine in
 * 16384-byte chunks. Background music loops by reopening the resource after each full pass until
 * its stop flag is set, and starting new music first stops the previous track. One-shot sounds
 * keep no reference, so they cannot be stopped. Audio errors simply end the playback thread.
 */
package fr.alvitec.anthill.simulator;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

final class SoundManagerWavImpl implements SoundManager {
	/**
	 * The only handle on the looping track; each playBackgroundMusic call replaces it.
	 */
	SoundRunnable backgroundMusicThread;

	public SoundManagerWavImpl() {
	}

	public void playBackgroundMusic(Sound sound) {
		stopBackgroundMusic();

		backgroundMusicThread = play(sound, true);
	}

	public void playSound(Sound sound) {
		play(sound, false);
	}

	private SoundRunnable play(Sound sound, boolean boucleur) {
		SoundRunnable runnable = new SoundRunnable(sound, boucleur);
		new Thread(runnable).start();
		return runnable;
	}

	public void stopBackgroundMusic() {
		if (backgroundMusicThread != null) {
			backgroundMusicThread.stopSound();
		}
	}

	private static class SoundRunnable implements Runnable {
		private final boolean boucleur;
		/**
		 * Volatile so that a stopSound call from another thread is seen by the playing thread
		 * between chunks.
		 */
		private volatile boolean stopped;
		private final Sound sound;

		public SoundRunnable(Sound sound, boolean boucleur) {
			this.boucleur = boucleur;
			this.sound = sound;
		}

		public void run() {
			// Each pass reopens the resource and a new line, so looping restarts the sound from
			// its beginning.
			do {
				SourceDataLine line;
				int BUFFER_SIZE_IN_BYTES = 16384;
				int nBytesRead = 0;
				final byte[] abData = new byte[BUFFER_SIZE_IN_BYTES];

				AudioInputStream audioInputStream = null;

				try {
					URL url = SoundManagerWavImpl.class.getResource(sound
							.getPath());
					// A missing resource throws an unchecked exception, which escapes run and ends
					// this thread.
					if (url == null) {
						throw new IllegalArgumentException(sound.getPath()
								+ " not found!");
					}
					audioInputStream = AudioSystem.getAudioInputStream(url);

					AudioFormat audioFormat = audioInputStream.getFormat();
					DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat);
					if (info == null) {
						System.out.println("yyfyfyfyyf");
					}

					try {
						line = (SourceDataLine) AudioSystem.getLine(info);
					} catch (IllegalArgumentException e) {
						// getLine throws this when no line supports the format, and playback is
						// abandoned.
						return;
					}

					line.open(audioFormat);

					line.start();
					while (nBytesRead > -1) {
						// The flag is checked between chunks; returning also leaves the do-while,
						// so a stopped loop does not restart.
						if (stopped) {
							line.drain();
							line.close();
							return;
						}
						nBytesRead = audioInputStream.read(abData, 0,
								abData.length);
						// read returns -1 at the end of the stream, which ends the loop after the
						// last chunk is written.
						if (nBytesRead >= 0) {
							line.write(abData, 0, nBytesRead);
						}
					}

					line.drain();
					line.close();
				} catch (LineUnavailableException e) {
					return;
				} catch (UnsupportedAudioFileException e) {
					return;
				} catch (IOException e) {
					return;
				} finally {
					// Closes the stream on every path, including the early returns.
					try {
						if (audioInputStream != null) {
							audioInputStream.close();
						}
					} catch (IOException e) {
					}
				}

			} while (boucleur);

		}

		public void stopSound() {
			stopped = true;
		}
	}
}
