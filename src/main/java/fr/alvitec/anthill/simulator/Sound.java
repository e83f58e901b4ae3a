/*
 * Sound effects, each naming a WAV resource under /sounds and carrying an on/off flag that starts
 * enabled.
 */
package fr.alvitec.anthill.simulator;

enum Sound {
	ANT_KILLED("ouch"),
	BACKGROUND_MUSIC("fond"),
	GAME_FINISH("you_lose");

	private final String sound;
	/**
	 * Mutable state on an enum constant, so the flag is shared by every caller; players check it
	 * before playing.
	 */
	private boolean enable;

	private Sound(String sound) {
		this.sound = sound;
		this.enable = true;
	}

	public String getPath() {
		return "/sounds/" + sound + ".wav";
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isEnable() {
		return enable;
	}
}
