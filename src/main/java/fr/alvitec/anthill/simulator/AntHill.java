package fr.alvitec.anthill.simulator;

import fr.alvitec.anthill.util.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The anthill. Contains methods to get informations on the anthill used in the simulation.
 */
public final class AntHill {

	private final ArrayList<AntKiller> antKillers;
	private final ArrayList<AntWorker> antWorkers;
	private AntQueen antQueen;
	private final HashMap<Point, Cell> cells;
	private final MapConfiguration mapConfiguration;
	private AntHillStatistic statistic = new AntHillStatistic();

	/**
	 * Builds a new, empty AntHill.
	 */
	AntHill() {
		antKillers = new ArrayList<AntKiller>();
		antWorkers = new ArrayList<AntWorker>();
		// The queen stays null until createQueen sets her, so getAntQueen can return null before
		// that.
		antQueen = null;
		cells = new HashMap<Point, Cell>();
		mapConfiguration = new MapConfiguration();
	}

	/**
	 * Gets the current cell which represents the given point.
	 * 
	 * @param point
	 *            The position of the cell to get
	 * @return The cell which is at the given position, <code>null</code> if there is none.
	 */
	public Cell getCell(Point point) {
		return cells.get(point);
	}

	/**
	 * Returns a copy of the cells of the anthill.
	 * 
	 * @return The cells of the anthill.
	 */
	public Map<Point, Cell> getCells() {
		// This is a shallow copy: the map is new, but the Cell objects are shared with the
		// simulator.
		return (HashMap<Point, Cell>) cells.clone();
	}
	
	/**
	 * Used by the simulator in order not to have to copy the HashMap when not needed.
	 * @return The HashMap used by the simulator.
	 */
	HashMap<Point, Cell> getCellsWithoutCopy(){
		// Returns the live map, so writes change the anthill directly; createCell relies on this.
		return cells;
	}

	/**
	 * Returns the list of ant killers which are currently in the anthill. <b>This list is a copy of the list used by the simulator</b>.
	 * 
	 * @return The list of ant killers which are currently in the anthill
	 */
	synchronized List<AntKiller> getAntKillers() {
		// The list is new, but the killers in it are the same objects the simulator uses.
		return (List<AntKiller>) antKillers.clone();
	}

	/**
	 * Returns the list of ant workers which are currently in the anthill. <b>This list is a copy of the list used by the simulator</b>.
	 * 
	 * @return The list of ant workers which are currently in the anthill
	 */
	public List<AntWorker> getAntWorkers() {
		// A fresh copy is made on every call, so loops over it are unaffected by later changes.
		return (List<AntWorker>) antWorkers.clone();
	}
	
	/**
	 * Used by the simulator in order not to have to copy the ArrayList when not needed.
	 * @return The ArrayList used by the simulator.
	 */
	List<AntWorker> getAntWorkersWithoutCopy() {
		return antWorkers;
	}
	
	/**
	 * Used by the simulator in order not to have to copy the ArrayList when not needed.
	 * @return The ArrayList used by the simulator.
	 */
	List<AntKiller> getAntKillersWithoutCopy() {
		return antKillers;
	}

	/**
	 * Return the queen ant.
	 * 
	 * @return The queen ant .
	 */
	public AntQueen getAntQueen() {
		return antQueen;
	}

	/**
	 * Returns some configurations on which the simulation is running. Contains limit, values for ants and so one. See class MapConfiguration.
	 * 
	 * @return configurations on which the simulation is running
	 */
	public MapConfiguration getMapConfiguration() {
		return mapConfiguration;
	}

	/**
	 * Tests is the AntHill is full of worker ants, this means that one cannot create any more ant workers.
	 * 
	 * @return <code>true</code> if the AntHill is full of worker ants, <code>false</code> if not.
	 */
	public boolean isFullOfAntWorkers() {
		// Full when the count reaches the maximum or exceeds it. For example, a maximum of 10 with
		// 10 workers already counts as full.
		return (getAntWorkers().size() >= getMapConfiguration().getAntWorkersMaxCount());
	}

	/**
	 * Gets the statistic of the AntHill.
	 * 
	 * @return The statistic of the AntHill.
	 */
	AntHillStatistic getStatistic() {
		return statistic;
	}

	/**
	 * Sets the Ant Queen of the AntHill.
	 * 
	 * @param antQueen
	 *            The AntQueen of the AntHill.
	 */
	void setAntQueen(AntQueen antQueen) {
		this.antQueen = antQueen;
	}

}
