package fr.alvitec.anthill.simulator;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Statistical informations on the AntHill.
 */
final class AntHillStatistic {

	private int nbAntWorkersCreate;
	private int nbAntWorkersSimultaneous;
	private int nbAntKillersSimultaneous;
	private int nbAntWorkersCurrently;
	private int nbAntKillersCurrently;
	private long startGameTime;
	/**
	 * Each line of the report ends with the platform's line separator.
	 */
	private final String endOfLine = System.getProperty("line.separator");
	private final SimpleDateFormat time_format = new SimpleDateFormat("HH:mm:ss");

	/**
	 * Builds the statistics of the AntHill.
	 */
	AntHillStatistic() {
		// GMT makes an elapsed duration format as a plain clock time, for example 3725000 ms gives
		// 01:01:05. The display wraps after 24 hours.
		time_format.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	/**
	 * Gets the total number of ant worker created by the queen.
	 * 
	 * @return The total number of ant worker created by the queen.
	 */
	public int getNbAntWorkersCreate() {
		return nbAntWorkersCreate;
	}

	/**
	 * We increment the total of number of ant worker created by the queen.
	 */
	public void incrementNbAntWorkersCreate() {
		// The total created count and the current count rise together. The simultaneous count is
		// the highest current count seen so far.
		nbAntWorkersCreate++;
		nbAntWorkersCurrently++;
		if (nbAntWorkersSimultaneous < nbAntWorkersCurrently) {
			nbAntWorkersSimultaneous = nbAntWorkersCurrently;
		}
	}

	/**
	 * We decrement the current number of ant workers.
	 */
	public void decrementCurrentCountOfAntWorkers() {
		nbAntWorkersCurrently--;
	}

	/**
	 * Gets the maximum number of simultaneous ant workers on the map.
	 * 
	 * @return The maximum number of simultaneous ant workers on the map
	 */
	public int getNbAntWorkersSimultaneous() {
		return nbAntWorkersSimultaneous;
	}

	/**
	 * Gets the maximum number of simultaneous ant killers on the map.
	 * 
	 * @return The maximum number of simultaneous ant killers on the map
	 */
	public int getNbAntKillersSimultaneous() {
		return nbAntKillersSimultaneous;
	}

	/**
	 * We increment the current number of ant killers.
	 */
	public void incrementNbAntKillersCreate() {
		// Killers keep only a current count and a peak count, with no total of killers created.
		nbAntKillersCurrently++;
		if (nbAntKillersSimultaneous < nbAntKillersCurrently) {
			nbAntKillersSimultaneous = nbAntKillersCurrently;
		}
	}

	/**
	 * We decrement the current number of ant killers.
	 */
	public void decrementCurrentCountOfAntKillers() {
		nbAntKillersCurrently--;
	}

	/**
	 * Start the timer for game time.
	 */
	public void startGameTime() {
		startGameTime = Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * Gets the elapsed game time in milliseconds.
	 */
	public long getDuration() {
		// Before startGameTime is called, startGameTime is 0, so this returns milliseconds since
		// the epoch.
		return Calendar.getInstance().getTimeInMillis() - startGameTime;
	}

	/**
	 * Returns the game statistics as text.
	 */
	public String getStringStatistics() {
		StringBuilder result = new StringBuilder();
		result.append(endOfLine);
		result.append("Statistics (" + time_format.format(new Time(getDuration())) + "):");
		result.append(endOfLine);
		result.append("nb antWorkers Lay : " + nbAntWorkersCreate);
		result.append(endOfLine);
		result.append("nb antWorkers max simultaneous : " + nbAntWorkersSimultaneous);
		result.append(endOfLine);
		result.append("nb antKillers max simultaneous : " + nbAntKillersSimultaneous);
		result.append(endOfLine);
		return result.toString();
	}

}
